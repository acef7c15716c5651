/*
 * Puts a failed checkIsDriver1 response's error_description into the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.checkIsDriver1Failure(result: LuYunResponse<IsDriver>) {
    errMsg.value = result.error_description
}
