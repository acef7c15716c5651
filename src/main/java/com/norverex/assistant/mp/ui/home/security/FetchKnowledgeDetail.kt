/*
 * Fetches one knowledge detail by id through the view model's repository when invoked; a null id
 * is passed on as is.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.KnowledgeDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FetchKnowledgeDetail(
    private val viewModel: SecurityViewModel,
    private val id: String?
) {
    suspend operator fun invoke(): LuYunResponse<KnowledgeDetailData> =
        viewModel.repository.checkKnowledgeDetail(id)
}
