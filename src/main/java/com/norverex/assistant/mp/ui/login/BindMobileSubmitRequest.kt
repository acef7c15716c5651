/*
 * Suspending call that passes outhCode and code to myFragrepository.bindMobileSubmit and returns
 * its response unchanged, so the caller decides between success and error.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

class BindMobileSubmitRequest(private val viewModel: LoginViewModel,private val outhCode: String,private val code:String) {
    suspend operator fun invoke(): LuYunResponse<Any>{
        return viewModel.myFragrepository.bindMobileSubmit(outhCode,code)
    }
}
