/*
 * Fetches MyFragVehicleBean details through MyFragRetrofitClient rather than the inspection
 * client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Its service method shares a name with checkProcessVehicle's call, but it goes through a
 * different client and returns a different type.
 */
suspend fun checkProcessVehicleMsg(Id:String): LuYunResponse<MyFragVehicleBean> =
    MyFragRetrofitClient.serviceApi.checkProcessVehicle(Id)
