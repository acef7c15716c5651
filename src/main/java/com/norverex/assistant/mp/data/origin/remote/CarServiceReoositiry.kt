/*
 * Wraps remote calls for car services and file uploads as suspend functions, so they must run in a
 * coroutine. Each method passes its arguments, unchanged, to one Retrofit service and runs that
 * call inside apiCall from BaseRepository, which returns a LuYunResponse. Uploads go through
 * BusinessRetrofitClient and every other call goes through CarServiceRetrofitClient. The class
 * holds no state of its own, so the methods can be called in any order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.CarServiceRetrofitClient
import com.norverex.assistant.mp.data.datas.CarDetailsBean
import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Part

/**
 * description:车辆服务
 */
class CarServiceReoositiry : BaseRepository() {
    /**
     * Sends one multipart part, which the caller builds.
     */
    suspend fun uploadFile(@Part file: MultipartBody.Part): LuYunResponse<List<UploadFileData>> = apiCall {
        BusinessRetrofitClient.serviceApi.uploadFile(file)
    }

    /**
     * Takes a whole MultipartBody instead, so the caller assembles every part.
     */
    suspend fun uploadFile2(@Body body: MultipartBody): LuYunResponse<List<UploadFileData>> = apiCall {
        BusinessRetrofitClient.serviceApi.uploadFile2(body)
    }


    /**
     * All filters are plain strings; current and size appear to be the paging values.
     */
    suspend fun getCarServiceList(
        current: String,
        car_type_ids: String,
        car_long_ids: String,
        car_weight_ids: String,
        size: String,
        leaseType: String,
        address_choose: String,
        createTimeBegin: String,
        createTimeEnd: String
    ): LuYunResponse<DataList> = apiCall {
        // Arguments go in positionally, and all are Strings, so a swapped order would still
        // compile and send the wrong filter.
        CarServiceRetrofitClient.serviceApi.getCarServiceList(
            current,
            car_type_ids,
            car_long_ids,
            car_weight_ids,
            size,
            leaseType,
            address_choose,
            createTimeBegin,
            createTimeEnd
        )
    }

    suspend fun getMyCarServiceList(current: String, size: String, leaseType: String, userid: String): LuYunResponse<DataList> = apiCall {
        CarServiceRetrofitClient.serviceApi.getMyCarServiceList(current, size, leaseType, userid)
    }

    suspend fun checkQiuZuDetailsData(id: String): LuYunResponse<CarDetailsBean> = apiCall {
        CarServiceRetrofitClient.serviceApi.checkQiuZuDetailsData(id)
    }

    /**
     * tenantId is nullable and is passed on as is.
     */
    suspend fun checkAddZH(tenantId: String?): LuYunResponse<List<ZuhuData>> = apiCall {
        CarServiceRetrofitClient.serviceApi.checkAddZH(tenantId)
    }

    suspend fun checkHwxx(cargo_pack: String): LuYunResponse<List<DataCarType>> = apiCall {
        CarServiceRetrofitClient.serviceApi.checkHwxx(cargo_pack)
    }

    suspend fun checkBzxx(cargo_type: String): LuYunResponse<List<DataCarType>> = apiCall {
        CarServiceRetrofitClient.serviceApi.checkBzxx(cargo_type)
    }

    /**
     * The caller encodes the body, and the result is typed Any, so no particular payload shape is
     * read from it.
     */
    suspend fun insertLease(objects: RequestBody): LuYunResponse<Any> = apiCall {
        CarServiceRetrofitClient.serviceApi.insertLease(objects)
    }
}
