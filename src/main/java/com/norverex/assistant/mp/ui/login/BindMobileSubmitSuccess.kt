/*
 * Stores a successful bind-mobile submit response's data in the view model's mBindMobileSubmit
 * value.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 绑定手机号提交成功
 */
class BindMobileSubmitSuccess(private val viewModel: LoginViewModel,private val result: LuYunResponse<Any>) {

    operator fun invoke() {
        viewModel.mBindMobileSubmit.value = result.data
    }
}
