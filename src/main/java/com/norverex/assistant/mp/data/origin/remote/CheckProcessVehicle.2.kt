package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Id is forwarded unchanged; the result is typed as MyFragVehicleBean.
 */
suspend fun checkProcessVehicle(Id: String): LuYunResponse<MyFragVehicleBean>{
    return MyFragRetrofitClient.serviceApi.checkProcessVehicle(Id)
}
