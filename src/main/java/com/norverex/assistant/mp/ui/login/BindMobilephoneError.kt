/*
 * Puts a failed bindMobilephone response's error_description into errMsg, the same value the
 * submit error handler writes.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

class BindMobilephoneError(private val viewModel: LoginViewModel,private val result: LuYunResponse<Any>) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
