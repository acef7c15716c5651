/*
 * Suspending call that passes id, which may be null, straight to
 * myFragrepository.checkDeleteCompany and returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckDeleteCompanyRequest(private val viewModel: LoginViewModel,private val id: String?) {
    suspend operator fun invoke(): LuYunResponse<Any>{
        return viewModel.myFragrepository.checkDeleteCompany(id)
    }
}
