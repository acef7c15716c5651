/*
 * Copies the untyped data of a phone-code response into the view model's mRegisterUser1 field.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 修改手机号
 **/
internal class ChangephonecodeSuccess(
    private val viewModel: MyFragViewModel,
    private val result: LuYunResponse<Any>
) {
    operator fun invoke() {
        viewModel.mRegisterUser1.value = result.data
    }
}
