/*
 * Fetches the project dropdown list in one suspend call to the shared service API and hands back
 * its wrapped response as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DispatchProjectProDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 项目下拉
 */
suspend fun queryDispatchProjectProBlock(): LuYunResponse<MutableList<DispatchProjectProDetail>> {
    return BusinessRetrofitClient.serviceApi.queryDispatchProjectPro()
}
