/*
 * Converts the map with mapToRequestBody2 and posts it through the repository's
 * insertOtherCostItem.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

internal class MyFragViewModelInsertOtherCostItemResultDetails constructor(
    private val viewModel: MyFragViewModel,
    private val map:Map<String,Any?>) {


    /**
     * Suspends, and the caller gets the repository response as is.
     */
    suspend operator fun invoke(): LuYunResponse<Any?> {
        return viewModel.repository.insertOtherCostItem(viewModel.mapToRequestBody2(map))
    }
}
