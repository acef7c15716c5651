/*
 * Same shape as checkProcessMain2, but keyed by vehicleId and calling checkProcessMain3, with the
 * same InspectMainBean payload.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMain3(vehicleId: String): LuYunResponse<InspectMainBean> = InspectRetrofitClient.serviceApi.checkProcessMain3(vehicleId)
