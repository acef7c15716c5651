/*
 * Copies the response's data into mUpdateLoc, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setMapUpdateLocValue(result: LuYunResponse<Any>) {
    mUpdateLoc.value = result.data
}
