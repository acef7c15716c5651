/*
 * Puts the response's error_description into errMsg, which the other error publishers also write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.publishDeleteAllError(response: LuYunResponse<Any>) {
    errMsg.value= response.error_description
}
