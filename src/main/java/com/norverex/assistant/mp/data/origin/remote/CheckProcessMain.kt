/*
 * Passes deptId, type and issusTime unchanged to InspectRetrofitClient.serviceApi.checkProcessMain
 * as a suspend call, and lets any failure reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCaptainMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMain(deptId: String, type: String, issusTime: String): LuYunResponse<InspectCaptainMainBean> = InspectRetrofitClient.serviceApi.checkProcessMain(deptId, type, issusTime)
