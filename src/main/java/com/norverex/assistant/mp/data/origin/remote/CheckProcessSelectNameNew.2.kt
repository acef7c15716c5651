package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * deptId is forwarded unchecked, so an empty id goes to the service as given.
 */
suspend fun SecurityRepository.checkProcessSelectNameNew(deptId: String): LuYunResponse<MutableList<UserInfo>> {
    return SecurityRetrofitClient.serviceApi.checkProcessSelectNameNew(deptId)
}
