/*
 * Sets errMsg's value to the main inspection response's error_description, the same holder the
 * other error functions here write.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectMainError(response: LuYunResponse<InspectMainData>) {
    errMsg.value = response.error_description
}
