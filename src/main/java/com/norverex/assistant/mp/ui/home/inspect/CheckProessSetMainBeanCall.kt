/*
 * Stores an InspectMainBean response's data in mInspectMainBean, while checkProessSetErrorCall
 * handles the error of that same response type.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProessSetMainBeanCall(finallyResponse: LuYunResponse<InspectMainBean>) {
    mInspectMainBean.value = finallyResponse.data
}
