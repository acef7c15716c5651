/*
 * Fetches inspection home-page data as InspectMainBean from the inspect service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *巡查管理首页
 *
 */

suspend fun checkProcessMain(): LuYunResponse<InspectMainBean> {
    // Nothing catches failures here, so exceptions reach the caller.
    return InspectRetrofitClient.serviceApi.checkProcessMain()
}
