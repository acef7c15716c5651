/*
 * Copies the send response's error_description into errMsg and ignores any data; no success check
 * is made here.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showInspectSendError(result: LuYunResponse<InspectToDoBeanData>) {
    errMsg.value = result.error_description
}
