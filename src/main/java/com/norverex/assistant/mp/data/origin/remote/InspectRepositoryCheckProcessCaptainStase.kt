/*
 * Asks the inspect service, in one suspend call, for InspectCaptainStaseData matching a
 * department, type and accident time, returning its LuYunResponse unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 根据deptId、type、accidentsTime查询
 *@param deptId
 *@param type
 *@param accidentsTime
 */
suspend  fun checkProcessCaptainStase(deptId: String, type: String, accidentsTime: String): LuYunResponse<InspectCaptainStaseData> {
    // Arguments pass through unchecked, in the same order.
    return InspectRetrofitClient.serviceApi.checkProcessCaptainStase(deptId, type, accidentsTime)
}
