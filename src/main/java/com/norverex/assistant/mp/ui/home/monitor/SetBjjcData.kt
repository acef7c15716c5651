/*
 * Copies only the response's data into resultBJJC; errMsg is left untouched.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setBjjcData(result: LuYunResponse<Any?>) {
    resultBJJC.value = result.data
}
