/*
 * Writes a knowledge detail response's error description into errMsg, shared with the other error
 * setters, so the latest write wins.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.KnowledgeDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetKnowledgeDetailError(
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<KnowledgeDetailData>
) {
    operator fun invoke() {
        viewModel.errMsg.value = response.error_description
    }
}
