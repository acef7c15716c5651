/*
 * Stores a knowledge detail response's data in the view model, overwriting the previous value;
 * whether the response succeeded is not checked.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.KnowledgeDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetKnowledgeDetailData(
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<KnowledgeDetailData>
) {
    operator fun invoke() {
        viewModel.mKnowledgeDetailData.value = response.data
    }
}
