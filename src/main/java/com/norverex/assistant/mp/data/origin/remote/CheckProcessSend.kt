/*
 * Three suspend wrappers reach a send check on three separate clients: business with a category,
 * inspect without one, and security with no arguments.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSendBlock(
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int
) = BusinessRetrofitClient.serviceApi.checkProcessSend(
    category, appQueryStr, page, size
)

/**
 * Sends the same query and paging values as the block variant but no category.
 */
suspend fun checkProcessSend(appQueryStr: String, page: Int, size: Int): LuYunResponse<InspectToDoBeanData> =
    InspectRetrofitClient.serviceApi.checkProcessSend(appQueryStr, page, size)

/**
 * As an extension on SecurityRepository it needs a receiver to be called, though the body never
 * uses it.
 */
suspend fun SecurityRepository.checkProcessSendRequest():LuYunResponse<NeedDoBean>{
    return SecurityRetrofitClient.serviceApi.checkProcessSend()
}
