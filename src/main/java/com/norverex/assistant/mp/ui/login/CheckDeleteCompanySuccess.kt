/*
 * Stores a successful checkDeleteCompany response's data in the view model's mDeleteSData value.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 检查删除公司成功
 */
class CheckDeleteCompanySuccess(private val viewModel: LoginViewModel,private val result: LuYunResponse<Any>) {

    operator fun invoke() {
        viewModel.mDeleteSData.value = result.data
    }
}
