/*
 * Sends the map, converted by mapToRequestBody2, through the repository's insertSalaty call.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

internal class MyFragViewModelInsertSalatyResultDetails constructor(
    private val viewModel: MyFragViewModel,
    private val map:Map<String,Any?>) {


    /**
     * Suspends, and the repository response is returned unchanged.
     */
    suspend operator fun invoke(): LuYunResponse<Any?> {
        return viewModel.repository.insertSalaty(viewModel.mapToRequestBody2(map))
    }
}
