/*
 * Sets the view model's errMsg to the phone-code response's error_description, as the other error
 * classes do.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 修改手机号
 **/
internal class ChangephonecodeError(
    private val viewModel: MyFragViewModel,
    private val result: LuYunResponse<Any>
) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
