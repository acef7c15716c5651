/*
 * Puts a failed join-company response's error_description into errMsg; this response is typed to
 * JoinCompanyBean, not Any like the others.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.JoinCompanyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckJoinCompanyListError(private val viewModel: LoginViewModel,private val resultDetails: LuYunResponse<JoinCompanyBean>) {
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
