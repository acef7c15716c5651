/*
 * Fetches SecurityChepaiBean for a user through the security service client, not the inspect one.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 根据userId获取车牌号
 */
suspend fun InspectRepository.checkProcessChepai(userId: String): LuYunResponse<SecurityChepaiBean> {
    // The receiver is never read here.
    return SecurityRetrofitClient.serviceApi.checkProcessChepai(userId)
}
