/*
 * Copies the error_description of an InspectMainBean response into errMsg, the same property the
 * other error setters write.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProessSetErrorCall(finallyResponse: LuYunResponse<InspectMainBean>) {
    errMsg.value = finallyResponse.error_description
}
