/*
 * Puts the failed bind-mobile submit response's error_description into the view model's errMsg
 * value.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

class BindMobileSubmitError(private val viewModel: LoginViewModel,private val result: LuYunResponse<Any>) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
