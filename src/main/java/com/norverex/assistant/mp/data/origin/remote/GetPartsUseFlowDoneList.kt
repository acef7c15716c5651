/*
 * Fetches one page of completed use-flow entries from the parts service, with the page size fixed
 * at 20.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun getPartsUseFlowDoneList(page:Int) :  LuYunResponse<PartsUseFlowData> {
    return PartsRetrofitClient.serviceApi.getPartsUseFlowDoneList(page,20)
}
