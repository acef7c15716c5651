/*
 * Builds a request body from the map with mapToRequestBody2 and sends it through the repository's
 * insertInspectSetting.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

internal class MyFragViewModelInsertInspectSettingResultDetails constructor(
    private val viewModel: MyFragViewModel,
    private val map:HashMap<String,Any?>) {


    /**
     * Suspends, and the repository response is returned as is.
     */
    suspend operator fun invoke(): LuYunResponse<Any?> {
        return viewModel.repository.insertInspectSetting(viewModel.mapToRequestBody2(map))
    }
}
