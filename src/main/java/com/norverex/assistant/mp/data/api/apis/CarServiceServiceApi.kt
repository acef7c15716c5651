package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.CarDetailsBean
import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

//车源相关的数据接口
interface CarServiceServiceApi {

    //出车与配货--我的列表
    @GET("/blade-desk/leaseinfo/page")
    suspend fun getMyCarServiceList(
        @Query("current") current: String?,
        @Query("size") size: String?,
        @Query("leaseType") leaseType: String?,
        @Query("createUser") userid: String?
    ): LuYunResponse<DataList>

    //出车与配货--全部列表
    @GET("/blade-desk/leaseinfo/page")
    suspend fun getCarServiceList(
        @Query("current") current: String?,
        @Query("equipmentTypeDescription") car_type_ids: String?,
        @Query("equipmentSizeDescription") car_long_ids: String?,
        @Query("equipmentWeightDescription") car_weight_ids: String?,
        @Query("size") size: String?,
        @Query("leaseType") leaseType: String?,
        @Query("startAddress") address_choose: String?,
        @Query("createTimeBegin") createTimeBegin: String?,
        @Query("createTimeEnd") createTimeEnd: String?
    ): LuYunResponse<DataList>

    //    租赁信息提交
    @POST("blade-desk/leaseinfo/submit")
    suspend fun insertLease(@Body objects: RequestBody?): LuYunResponse<Any>

    //查询租户信息
    @GET("blade-system/tenant/select")
    suspend fun checkAddZH(@Query("tenantId") tenantId: String?): LuYunResponse<MutableList<ZuhuData>>

    //货物信息
    @GET("blade-system/dict/dictionary")
    suspend fun checkHwxx(@Query("code") cargo_type: String?): LuYunResponse<MutableList<DataCarType>>

    //报装信息
    @GET("blade-system/dict/dictionary")
    suspend fun checkBzxx(@Query("code") cargo_pack: String?): LuYunResponse<MutableList<DataCarType>>

    //用户证件管理--我的审批--其他证件列表
    @GET("/blade-desk/otherpermit/list")
    suspend fun checkProcessOtherList(@Query("name") name: String?): LuYunResponse<OtherDocumentsListData>

    //问题详情
    @GET("/blade-desk/leaseinfo/detail")
    suspend fun checkQiuZuDetailsData(@Query("id") id: String?): LuYunResponse<CarDetailsBean>


}
