/*
 * Suspends while InspectRetrofitClient.serviceApi.checkProcessMain2 is called with deptId alone,
 * and returns its LuYunResponse as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMain2(deptId: String): LuYunResponse<InspectMainBean> = InspectRetrofitClient.serviceApi.checkProcessMain2(deptId)
