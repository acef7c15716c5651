/*
 * Requests one page from MyFragRetrofitClient's serviceApi and returns its reply unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MaintainListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The page number is passed on without range checks, and the payload may be null.
 */
suspend fun checkProcessMaintenanceList(page: Int): LuYunResponse<MaintainListData?> {
    return MyFragRetrofitClient.serviceApi.checkProcessMaintenanceList(page)
}
