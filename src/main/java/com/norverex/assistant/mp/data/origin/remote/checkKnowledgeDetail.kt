/*
 * Loads one article's detail by passing the id straight to the shared security API service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.KnowledgeDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 文章详情
 */

suspend fun checkKnowledgeDetailRequest(
    id: String?
): LuYunResponse<KnowledgeDetailData> {
    // A null id is forwarded unchanged.
    return SecurityRetrofitClient.serviceApi.checkKnowledgeDetail(id)
}
