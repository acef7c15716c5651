/*
 * Fetches income lists, income home statistics and declaration totals, uploads attachments and
 * submits a complete-or-return request. Each suspend method makes one Retrofit service call
 * wrapped in apiCall from BaseRepository and returns a LuYunResponse. Income queries go through
 * IncomeRetrofitClient, while the upload and complete-or-return calls use BusinessRetrofitClient.
 * The repository keeps no state of its own, so calls need no particular order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.IncomeRetrofitClient
import com.norverex.assistant.mp.data.datas.IncomeHomeData
import com.norverex.assistant.mp.data.datas.IncomeListData
import com.norverex.assistant.mp.data.datas.IncomeStatDataBean
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body

class IncomeRepository : BaseRepository() {

    // 获取收入列表
    suspend fun queryIncomeList(
        type: String,
        deptId: String?,
        vehicleId: String?
    ): LuYunResponse<IncomeListData> =
        apiCall { IncomeRetrofitClient.serviceApi.queryIncomeList(type, deptId, vehicleId) }

    /**
     * Overload that sends only type, calling the one-argument service method rather than passing
     * null filters.
     */
    suspend fun queryIncomeList(
        type: String
    ): LuYunResponse<IncomeListData> =
        apiCall { IncomeRetrofitClient.serviceApi.queryIncomeList(type) }

    // 数据统计
    suspend fun queryIncomeHomeData(
        type: String,
        deptId: String,
        vehicleId: String
    ): LuYunResponse<IncomeHomeData> =
        apiCall { IncomeRetrofitClient.serviceApi.queryIncomeHomeData(type, deptId, vehicleId) }

    /**
     * Unlike queryIncomeHomeData, every argument here may be null, and a date is added.
     */
    suspend fun queryIncomeHomeDataNew(
        type: String?,
        deptId: String?,
        vehicleId: String?,
        date: String?
    ): LuYunResponse<IncomeHomeData> =
        apiCall {
            IncomeRetrofitClient.serviceApi.queryIncomeHomeDataNew(
                type, deptId, vehicleId, date
            )
        }

    //上传附件
    suspend fun uploadFile2(@Body body: MultipartBody): LuYunResponse<List<UploadFileData>?> =
        apiCall { BusinessRetrofitClient.serviceApi.uploadFile2(body) }

    /**
     * The caller builds the whole request body, and the payload type is Any?, so no typed result
     * comes back.
     */
    suspend fun completeOrReturnback(@Body body: RequestBody): LuYunResponse<Any?> =
        apiCall { BusinessRetrofitClient.serviceApi.completeOrReturnback(body) }

    //申报统计总数
    suspend fun queryStatAllData(time: String?,type: String?,deptId: String?,vehicleId: String?,userId: String?): LuYunResponse<IncomeStatDataBean> =
        apiCall { IncomeRetrofitClient.serviceApi.queryStatAllData(time,type,deptId,vehicleId,userId) }
}
