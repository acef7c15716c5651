/*
 * Stores the JoinCompanyBean data from a successful join-company response in mJoinCompany,
 * replacing whatever value it held before.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.JoinCompanyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取加入公司列表成功
 */
class CheckJoinCompanyListSuccess(private val viewModel: LoginViewModel,private val resultDetails: LuYunResponse<JoinCompanyBean>) {

    operator fun invoke() {
        viewModel.mJoinCompany.value = resultDetails.data
    }
}
