/*
 * Suspends while the view model's businessRepository sends the given OkHttp request body through
 * completeOrReturnback, returning its untyped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

internal class ControlWithProgressRequest(
    private val model: BreakRuleViewModel,
    private val requestBody: RequestBody
) {
    suspend operator fun invoke(): LuYunResponse<Any?> {
        return model.businessRepository.completeOrReturnback(requestBody)
    }
}
