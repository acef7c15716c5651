/*
 * Stores a successful bindMobilephone response's data in the view model's mBindMobilephone value.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

class BindMobilephoneSuccess(private val viewModel: LoginViewModel,private val result: LuYunResponse<Any>) {

    operator fun invoke() {
        viewModel.mBindMobilephone.value = result.data
    }
}
