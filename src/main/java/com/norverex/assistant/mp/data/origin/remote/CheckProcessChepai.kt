/*
 * Fetches SecurityChepaiBean data for a user from SecurityRetrofitClient, through either a
 * top-level function or an extension on the client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessChepai(
	userId: String
): LuYunResponse<SecurityChepaiBean> {
	return SecurityRetrofitClient.serviceApi.checkProcessChepai(userId)
}

/**
 * This overload accepts a null userId.
 */
suspend fun SecurityRetrofitClient.checkProcessChepai(userId: String?): LuYunResponse<SecurityChepaiBean> {
  return serviceApi.checkProcessChepai(userId)
}
