/*
 * Suspend extension on InspectRepository that fetches the install projects for an inspection type
 * from InspectRetrofitClient, returned as a mutable list inside a LuYunResponse.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取安装项目
 */
suspend fun InspectRepository.getInstallProjectList(inspectType: String): LuYunResponse<MutableList<InspectTakeData>> {
    // inspectType is the only request argument.
    return InspectRetrofitClient.serviceApi.getInstallProjectList(inspectType)
}
