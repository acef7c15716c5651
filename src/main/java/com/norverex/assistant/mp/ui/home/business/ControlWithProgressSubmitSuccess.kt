/*
 * Reports a successful submission by writing only the response's data payload, not the whole
 * response, into controlProgressAction2 when invoked.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 提交成功时回传数据
 */
class ControlWithProgressSubmitSuccess(
    private val viewModel: BusinessViewModel, val finallyResponse: LuYunResponse<Any?>
) {
    operator fun invoke() {
        viewModel.controlProgressAction2.value = finallyResponse.data
    }
}
