/*
 * Copies a parts-list response's error_description into errMsg, where whichever error updater runs
 * last leaves its message.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.updatePartsListError(customResponse: LuYunResponse<PartsSelectData>) {
    errMsg.value = customResponse.error_description
}
