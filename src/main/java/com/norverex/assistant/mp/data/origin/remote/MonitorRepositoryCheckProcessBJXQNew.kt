/*
 * Fetches the same MonitorBJXQBean response type as monitorRepositoryCheckProcessBJXQ, but from a
 * single id via checkProcessBJXQ_New.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun monitorRepositoryCheckProcessBJXQNew(id:String): LuYunResponse<MonitorBJXQBean> {
    // The id is forwarded unchanged, and exceptions from the call are not caught.
    return MonitorRetrofitClient.serviceApi.checkProcessBJXQ_New(id)
}
