/*
 * Unlike the other request helpers here, this one calls the business client rather than the
 * security client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the service's Dictionary list for one non-null code inside LuYunResponse.
 */
internal suspend fun dictionaryMapRequest(
    code: String
): LuYunResponse<MutableList<Dictionary>> =
    BusinessRetrofitClient.serviceApi.dictionaryMap(
        code
    )
