package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailPeopleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The wrapped reply is returned as is; callers check it before reading the people data.
 */
suspend fun checkProcessTrainDetailPeopleRequest(id:String):LuYunResponse<SecurityTrainDetailPeopleData>{
    return SecurityRetrofitClient.getServiceApi().checkProcessTrainDetailPeople(id)
}
