/*
 * Puts the record list response's error_description into errMsg, the holder that every error
 * function in this package writes.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectRecordListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectRecordError(response: LuYunResponse<InspectRecordListData>) {
    errMsg.value = response.error_description
}
