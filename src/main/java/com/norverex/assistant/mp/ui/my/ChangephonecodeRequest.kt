/*
 * Suspends while the repository's changephonecode runs with the stored code, then returns its
 * LuYunResponse<Any> as is.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 修改手机号
 **/
internal class ChangephonecodeRequest(
    private val viewModel: MyFragViewModel,
    private val code: String
) {
    suspend operator fun invoke(): LuYunResponse<Any> {
        return viewModel.repository.changephonecode(code)
    }
}
