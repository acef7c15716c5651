/*
 * Stores the data of an info-update response, whatever its type argument, in the view model's
 * mInsert1.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMyInfoUpdateSuccessBlock(
    val viewModel: MyFragViewModel,
    response: LuYunResponse<out Any>
) {
    /**
     * The cast changes only the type argument, which is erased at runtime, so it cannot fail on
     * the non-null response.
     */
    @Suppress("UNCHECKED_CAST")
    private val result = response as LuYunResponse<Any>
    suspend operator fun invoke() {
        viewModel.mInsert1.value = result.data
    }
}
