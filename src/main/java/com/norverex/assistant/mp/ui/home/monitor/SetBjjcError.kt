/*
 * Copies only the response's error_description into errMsg; resultBJJC keeps its value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setBjjcError(result: LuYunResponse<Any?>) {
    errMsg.value = result.error_description
}
