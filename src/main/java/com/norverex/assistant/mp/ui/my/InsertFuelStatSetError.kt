/*
 * Writes an insert response's error_description into errMsg, which the other error handlers also
 * write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*设置加油次数*/
fun MyFragViewModel.insertFuelStatSetError(response: LuYunResponse<Any>) {
    errMsg.value = response.error_description
}
