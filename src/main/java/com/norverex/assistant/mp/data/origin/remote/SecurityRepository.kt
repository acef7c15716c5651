package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import okhttp3.MultipartBody

/**
 * Keeps no state and only forwards calls. Uploads go through BusinessRetrofitClient, the other
 * calls through SecurityRetrofitClient. Every method suspends, so call it from a coroutine.
 */
class SecurityRepository {

    //费用类型
    suspend fun spendingTypeListNoPage() = SecurityRetrofitClient.serviceApi.spendingTypeListNoPage()


    //上传附件
    suspend fun uploadFile2(body: MultipartBody) =
        BusinessRetrofitClient.serviceApi.uploadFile2(body)

    //车辆及挂车列表
    suspend fun vehicleAndGuaList(
        name: String,
        deptId: String,
        carType: String,
        queryScope: String
    ) =
        SecurityRetrofitClient.serviceApi.vehicleAndGuaList(name, deptId, carType, queryScope)


}
