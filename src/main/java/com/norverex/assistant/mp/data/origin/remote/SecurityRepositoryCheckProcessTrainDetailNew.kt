package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns a single SecurityTrainDetailBean for the id, still wrapped in LuYunResponse.
 */
suspend fun checkProcessTrainDetailNewRequest(id:String):LuYunResponse<SecurityTrainDetailBean>{
    return SecurityRetrofitClient.getServiceApi().checkProcessTrainDetailNew(id)
}
