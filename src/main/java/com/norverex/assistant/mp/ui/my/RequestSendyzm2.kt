/*
 * Passes code and phone, in that order, to repository.sendyzm2 and returns its untyped response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MyFragViewModel.requestSendyzm2(code: String, phone: String): LuYunResponse<Any> {
    return repository.sendyzm2(code, phone)
}
