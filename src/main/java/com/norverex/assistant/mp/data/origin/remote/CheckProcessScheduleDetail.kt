/*
 * Forwards the id to the service's detail call and returns the ScheduleDetailData response; the id
 * is not validated here.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessScheduleDetail(id: String): LuYunResponse<ScheduleDetailData> {
    return MyFragRetrofitClient.serviceApi.checkProcessScheduleDetail(id)
}
