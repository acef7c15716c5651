/*
 * Suspending call to myFragrepository.bindMobilephone with no arguments, whose response is
 * returned unchanged.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

class BindMobilephoneRequest(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(): LuYunResponse<Any>{
        return viewModel.myFragrepository.bindMobilephone()
    }
}
