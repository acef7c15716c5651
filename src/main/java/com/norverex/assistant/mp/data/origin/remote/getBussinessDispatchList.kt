/*
 * Suspend wrapper that fetches the dispatch list for a work id through the shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DispatchList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The payload is typed as DispatchList, and errors from the call are not caught here.
 */
suspend fun getBussinessDispatchListBlock(workId: String): LuYunResponse<DispatchList> = BusinessRetrofitClient.serviceApi.getBussinessDispatchList(workId)
