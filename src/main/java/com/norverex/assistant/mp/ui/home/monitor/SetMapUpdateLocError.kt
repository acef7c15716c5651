/*
 * Copies the response's error_description into errMsgLoc, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setMapUpdateLocError(result: LuYunResponse<Any>) {
    errMsgLoc.value = result.error_description
}
