/*
 * Requests the training statistics list by passing five filters unchanged to the shared service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 培训统计列表
 */

suspend fun checkPXTJ_LISTRequest(
    deptIds: String?,
    datetype: String?,
    type: String?,
    year: String?,
    mons: String?
): LuYunResponse<MutableList<SafeListBean>> {
    // Arguments are positional, so their order must match the service method's parameters.
    return SecurityRetrofitClient.serviceApi.checkPXTJ_LIST(deptIds,datetype,type,year,mons)
}
