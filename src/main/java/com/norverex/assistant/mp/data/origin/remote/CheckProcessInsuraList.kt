/*
 * Suspending wrapper that requests one page of InsuraListData from BusinessRetrofitClient, passing
 * the app query string and page number straight through.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessInsuraListBlock(appQueryStr: String, page: Int): LuYunResponse<InsuraListData> {
    return BusinessRetrofitClient.serviceApi.checkProcessInsuraList(appQueryStr, page)
}
