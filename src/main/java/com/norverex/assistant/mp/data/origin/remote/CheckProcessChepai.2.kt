package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * userId may be null and is passed on unchanged, with no fallback here.
 */
suspend fun SecurityRetrofitClient.checkProcessChepai(userId: String?): LuYunResponse<SecurityChepaiBean> {
  return serviceApi.checkProcessChepai(userId)
}
