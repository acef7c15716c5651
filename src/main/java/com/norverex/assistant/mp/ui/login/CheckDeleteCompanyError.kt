/*
 * Puts a failed checkDeleteCompany response's error_description into errMsg, the value the other
 * error handlers here also write.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckDeleteCompanyError(private val viewModel: LoginViewModel,private val result: LuYunResponse<Any>) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
