/*
 * Reports a failed submission by writing the response's error_description into the view model's
 * errMsg when invoked.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 提交失败时回传错误描述
 */
class ControlWithProgressSubmitError(
    private val viewModel: BusinessViewModel, val finallyResponse: LuYunResponse<Any?>
) {
    operator fun invoke() {
        viewModel.errMsg.value = finallyResponse.error_description
    }

}
