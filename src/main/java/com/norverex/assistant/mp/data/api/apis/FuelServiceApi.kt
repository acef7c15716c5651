/*
 * Declares suspend Retrofit endpoints for fuel charging records and related summary pages. These
 * cover submitting a record as a JSON body, listing its to-do, sent and done workflow items under
 * category flow_4, and fetching details, stock, statistics and tyre archives, plus salary, repair
 * and parts summaries. Each call returns a LuYunResponse wrapping the data class of its page.
 * Paths that begin with a slash replace any path part of the base URL, and Retrofit leaves out any
 * @Query argument passed as null.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.FuelDetailData
import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.datas.FuelStataData
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.PartsMainData
import com.norverex.assistant.mp.data.datas.RepairMainData
import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

//油量
interface FuelServiceApi {
    // 加油记录提交
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-parts/vehiclefuelcharging/submit")
    suspend fun checkProcess(@Body objects: RequestBody?): LuYunResponse<Any>

    // 用户证件管理--代办列表
    @GET("/blade-parts/vehiclefuelcharging/todo-list?category=flow_4")
    suspend fun checkProcessNeedDo(@Query("queryParams") queryParams: String?): LuYunResponse<InspectNeedDoBean>

    //    用户证件管理--我的审批--我创建的
    @GET("/blade-parts/vehiclefuelcharging/send-list?category=flow_4")
    suspend fun checkProcessSend(@Query("queryParams") queryParams: String?): LuYunResponse<InspectNeedDoBean>


    //    用户证件管理--我的审批--办结
    @GET("/blade-parts/vehiclefuelcharging/done-list?category=flow_4")
    suspend fun checkProcessDone(@Query("queryParams") queryParams: String?): LuYunResponse<InspectNeedDoBean>


    //流程详情页面
    @GET("/blade-parts/vehiclefuelcharging/detail")
    suspend fun checkProcessDetail(@Query("id") classificationId: String?): LuYunResponse<FuelDetailData>

    /**
     * The paging is fixed in the path, so this call only ever asks for the first page of at most
     * 500 stock entries; its argument goes out as the classification parameter.
     */
    @GET("/blade-parts/partsstock/page?current=1&size=500")
    suspend fun checkProcessStock(@Query("classification") classificationId: String?): LuYunResponse<FuelStockData>

    //加油统计
    @GET("/blade-parts/vehiclefuelcharging/fuelStats")
    suspend fun checkProcessMain(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<FuelMainData>

    /**
     * Requests salary statistics from the blade-salary path rather than blade-parts, with time,
     * deptId and vehicleId as query parameters, each omitted when null.
     */
    @GET("/blade-salary/salaryday/appStat")
    suspend fun checkProcessSalaryMain(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<SalaryMainData>

    /**
     * Repair summary for the main page, filtered by the same type, deptId, vehicleId and userId
     * set that the fuel main-page call uses.
     */
    @GET("/blade-parts/repairflow/appMainPage")
    suspend fun checkProcessRepairMainNew(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?
    ): LuYunResponse<RepairMainData>

    /**
     * Parts usage summary; its extra filter is sent under the query name carTypa exactly as
     * spelled here, so renaming it changes what the server receives.
     */
    @GET("/blade-parts/partsuseflow/appMainPage")
    suspend fun checkProcessPartsMainNew(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("carTypa") carTypa: String?
    ): LuYunResponse<PartsMainData>

    //专用于车库没有车的时候
    @GET("/blade-parts/vehiclefuelcharging/fuelStats")
    suspend fun checkProcessMainNoCar(
        @Query("type") type: String?,
        @Query("userId") deptId: String?
    ): LuYunResponse<FuelMainData>

    //车队
    @GET("/blade-parts/vehiclefuelcharging/appMainPage")
    suspend fun checkProcessFuelMain(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?

    ): LuYunResponse<FuelMainData>

    //统计分页
    @POST("/blade-parts/vehiclefuelcharging/appStatTable")
    suspend fun checkProcessTJFX(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?

    ): LuYunResponse<MutableList<FuelStataData>>

    //轮胎
    @GET("/blade-parts/tirevehiclearchives/queryByVehicleNo")
    suspend fun checkProcessTirevehiclearchives(@Query("vehicleId")vehicleId: String?): LuYunResponse<TyreData>
}
