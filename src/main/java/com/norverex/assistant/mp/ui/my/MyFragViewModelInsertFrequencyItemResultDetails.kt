/*
 * Converts the map into a request body with mapToRequestBody2 and posts it through the
 * repository's insertFrequencyItem.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

internal class MyFragViewModelInsertFrequencyItemResultDetails constructor(
    private val viewModel: MyFragViewModel,
    private val map:HashMap<String,Any?>) {


    /**
     * Suspends, so it must run in a coroutine; the repository response is returned unchanged.
     */
    suspend operator fun invoke(): LuYunResponse<Any> {
        return viewModel.repository.insertFrequencyItem(viewModel.mapToRequestBody2(map))
    }
}
