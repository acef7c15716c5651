/*
 * Declares a Retrofit service whose suspend methods each map one HTTP GET or POST onto a typed
 * LuYunResponse. They cover stock records, stocktaking, stock warnings, tyre repair flows, and
 * parts, repair, fuel, salary and finance statistics. Every path starts with a slash, so Retrofit
 * resolves it against the host of the base URL and replaces any path the base URL carries. Every
 * query argument is nullable, and Retrofit leaves a null one out of the URL, so callers can drop a
 * filter by passing null. The methods hold no state of their own and must be called from a
 * coroutine; a non-2xx reply is thrown as an HttpException rather than returned.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.datas.MySalaryDayData
import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.datas.PjthData
import com.norverex.assistant.mp.data.datas.RepairStatsData
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.datas.SpecialExpenseTypeData
import com.norverex.assistant.mp.data.datas.SpecialExpensesStats
import com.norverex.assistant.mp.data.datas.SpeicalExpensesStatBean
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.datas.StockDe
import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.datas.TyreMainDriverData
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.datas.TyreStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.TyreTJFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations when the interface is given to
 * Retrofit.create, and the base URL and response converter come from that Retrofit instance.
 */
interface TyreServiceApi {

    /**
     * With a null parentId, the request goes out with no query string at all.
     */
    @GET("/blade-stock/classification/searchList")
    suspend fun checkListTwo(@Query("parentId") parentId: String?): LuYunResponse<MutableList<StockTWOList>>

    /**
     * The argument named parentId is sent under the id key, so checkDea("7") requests
     * selectOneById?id=7.
     */
    @GET("/blade-stock/stockrecord/selectOneById")
    suspend fun checkDea(@Query("id") parentId: String?): LuYunResponse<Dea>

    /**
     * Uses the same endpoint as checkDe but sends only itemId and decodes the reply as Dea, so one
     * URL is read into two different types depending on which method is called.
     */
    @GET("/blade-stock/inventory/getItemDetail")
    suspend fun checkDeaTkjl(@Query("itemId") parentId: String?): LuYunResponse<Dea>

    /**
     * Uses the same endpoint as checkDeaTkjl with kind and time added, and decodes the reply as
     * StockDe; any of the three arguments left null is omitted from the query.
     */
    @GET("/blade-stock/inventory/getItemDetail")
    suspend fun checkDe(
        @Query("itemId") parentId: String?,
        @Query("kind") kind: String?,
        @Query("time") time: String?,
    ): LuYunResponse<StockDe>

    @GET("/blade-stock/procurement/statisticsApp")
    suspend fun checkStockStatisticsApp(@Query("time") time: String?): LuYunResponse<StockPutData>

    /**
     * size and current are passed through unchanged, and a null for either leaves that key out of
     * the query, so the server's own default applies.
     */
    @GET("/blade-stock/procurement/pageApp")
    suspend fun checkStockPutPageApp(
        @Query("size") size: Int?,
        @Query("current") current: Int?,
        @Query("time") time: String?
    ): LuYunResponse<StockPutBottom>

    @GET("/blade-stock/stocktaking/takingIndex")
    suspend fun checkKcpd(): LuYunResponse<KcpdMainBean>

    @GET("/blade-stock/stocktaking/takingDetailApp")
    suspend fun checkKcpdDetails(@Query("instanceId") id: String?): LuYunResponse<KcpdDetailsBean>

    /**
     * The path already carries category=flow_23, and Retrofit appends the query after it, so
     * checkKcpdDetailsBottom("42") requests process-detail?category=flow_23&instanceId=42.
     */
    @GET("/blade-flow/process-work/process-detail?category=flow_23")
    suspend fun checkKcpdDetailsBottom(@Query("instanceId") id: String?): LuYunResponse<KcpdDetailsBottomBean>

    @GET("/blade-stock/stocktaking/takingList")
    suspend fun checkKcpdHistoryList(
        @Query("size") size: Int?,
        @Query("current") current: Int?
    ): LuYunResponse<KcpdHistoryBean>

    /**
     * This is a GET with no parameters, while cancelStockTaking below is a POST with no body.
     */
    @GET("/blade-stock/stocktaking/startTakingApp")
    suspend fun checkKcpdSet(): LuYunResponse<MutableList<KcpdSetBean>>

    /**
     * The payload is typed Any, so no field of it is read through this interface and callers can
     * only inspect the wrapper.
     */
    @POST("/blade-stock/stocktaking/cancelStockTaking")
    suspend fun outKcpdSet(): LuYunResponse<Any>

    /**
     * Query keys go into the URL in declaration order after nulls are dropped, so
     * checkKcyjList(null, "3", 20, 1) requests
     * selectStockListForWaring?classification=3&size=20&current=1.
     */
    @GET("/blade-stock/stockwarning/selectStockListForWaring")
    suspend fun checkKcyjList(
        @Query("classificationName") classificationName: String?, //名字
        @Query("classification") classification: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?
    ): LuYunResponse<KcyjBean>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-stock/stockwarning/submitListForApp")
    suspend fun upList(@Body() objects: RequestBody?): LuYunResponse<Any>

    /**
     * Any of the eight arguments may be null, which omits it, so one call serves both the
     * unfiltered and the filtered listing.
     */
    @GET("/blade-stock/inventory/getInventoryDetail")
    suspend fun checkDetailsList(
        @Query("time") time: String?,
        @Query("partsType") partsType: String?,
        @Query("kind") kind: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?,
        @Query("typeSe") typeSe: String?, //二级
        @Query("typeTh") typeTh: String?, //三级
        @Query("keyWord") keyWord: String?,
    ): LuYunResponse<StockList>

    @GET("/blade-stock/inventory/getAppMainPage")
    suspend fun checkStockList(
        @Query("time") time: String?
    ): LuYunResponse<MutableList<StockBean>>

    @GET("/blade-stock/stockrecord/selectListForApp")
    suspend fun checkStocklijList(
        @Query("time") time: String?,
        @Query("flag") flag: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?
    ): LuYunResponse<LyjlBean>

    /**
     * Sends time, type and the two paging values; as elsewhere, null arguments are simply absent
     * from the URL.
     */
    @GET("/blade-stock/retreat/getAppMainPage")
    suspend fun checkStockTKGLList(
        @Query("time") time: String?,
        @Query("type") type: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?,
    ): LuYunResponse<TkjlBean>

    /**
     * vehicleId narrows the list, and when it is null the request carries only the paging keys.
     */
    @GET("/blade-stock/receivingReturn/getReceivingReturnList")
    suspend fun checkPjlyList(
        @Query("size") size: Int?,
        @Query("current") current: Int?,
        @Query("vehicleId") vehicleId: String?,
    ): LuYunResponse<PjthData>

    /**
     * Posts a JSON body to the generic flow start endpoint under the same header rule as upList,
     * while checkProcess below posts to the tyre repair flow's own start-process endpoint.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-flow/process-work/startProcess")
    suspend fun checkUpData(@Body() objects: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-parts/tirerepairflow/start-process")
    suspend fun checkProcess(@Body() objects: RequestBody?): LuYunResponse<Any>

    /**
     * category=23 is fixed in the path, so this list is only ever requested for that category.
     */
    @GET("/blade-flow/V1/process-work/selectProcess?category=23")
    suspend fun checkUserList(): LuYunResponse<DataUserList>

    @GET("/blade-parts/tirerepairflow/todo-list?category=flow_15")
    suspend fun checkProcessNeedDo(@Query("queryParams") queryParams: String?): LuYunResponse<InspectNeedDoBean>

    @GET("/blade-parts/tirerepairflow/done-list?category=flow_15")
    suspend fun checkProcessDone(@Query("queryParams") queryParams: String?): LuYunResponse<InspectNeedDoBean>

    @GET("/blade-parts/tirerepairflow/send-list?category=flow_15")
    suspend fun checkProcessSend(@Query("queryParams") queryParams: String?): LuYunResponse<InspectNeedDoBean>

    /**
     * checkProcessMain and checkProcessMainNoCar call the same tireState endpoint and both decode
     * TyreMainData. The first filters by deptId and vehicleId; the second sends its deptId
     * argument under the userId key.
     */
    @GET("/blade-parts/tirerepairflow/tireState")
    suspend fun checkProcessMain(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<TyreMainData>

    /**
     * Queries a different service path (blade-desk) by type and vehicle, and decodes the reply as
     * TyreMainDriverData.
     */
    @GET("/blade-desk/tirearchives/queryByVehicleNo")
    suspend fun checkProcessMainDriver(
        @Query("type") type: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<TyreMainDriverData>

    @GET("/blade-parts/tirerepairflow/tireState")
    suspend fun checkProcessMainNoCar(
        @Query("type") type: String?,
        @Query("userId") deptId: String?,
    ): LuYunResponse<TyreMainData>

    /**
     * Takes the same three filters as checkProcessMain but calls appMainPageNew and decodes
     * TyreHomeBeanNew.
     */
    @GET("/blade-parts/tirerepairflow/appMainPageNew")
    suspend fun checkProcessMain_New(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<TyreHomeBeanNew>

    /**
     * Paging is fixed in the path at current=1 and size=500, so each call asks only for the first
     * page of size 500, and this method cannot request later pages.
     */
    @GET("/blade-parts/partsstock/page?current=1&size=500")
    suspend fun checkProcessStock(@Query("classification") classificationId: String?): LuYunResponse<FuelStockData>

    /**
     * The argument named classificationId is sent under the id key.
     */
    @GET("/blade-parts/tirerepairflow/detail")
    suspend fun checkProcessDetail(@Query("id") classificationId: String?): LuYunResponse<TyreDetailData>

    /**
     * Returns a list, unlike the single-object appMainPageNew call, and takes no user filter.
     */
    @GET("/blade-parts/tirerepairflow/appStatTable")
    suspend fun checkProcessTJFX(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<MutableList<TyreTJFXBean>>

    /**
     * groupBy is passed as a plain string, and nothing here checks which values the server
     * accepts.
     */
    @GET("/blade-parts/tirerepairflow/appStatisticalAnalysis")
    suspend fun checkProcessTyrerTJFXNew(
        @Query("groupBy") groupBy: String?,
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("repairDept") repairDept: String?
    ): LuYunResponse<MutableList<TyreStatsDataNew>>

    /**
     * The first argument is named groupBy but travels under the orderBy key. The tyre and repair
     * detail calls send the same seven keys and differ only in path and result type.
     */
    @GET("/blade-parts/tirerepairflow/appListStatisticalAnalysisDetail")
    suspend fun checkProcessTyreStatsDetail(
        @Query("orderBy") groupBy: String?,
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("repairDept") repairDept: String?,
        @Query("carType") carType: String?
    ): LuYunResponse<TyreStatsDetailDataBean>

    @GET("/blade-parts/repairflow/appListStatisticalAnalysisDetail")
    suspend fun checkProcessRepairStatsDetail(
        @Query("orderBy") groupBy: String?,
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("repairDept") repairDept: String?,
        @Query("carType") carType: String?
    ): LuYunResponse<RepairStatsDetailDataBean>

    /**
     * Adds a userId filter that the tyre and repair statTable calls do not send.
     */
    @GET("/blade-parts/partsuseflow/appStatTable")
    suspend fun checkProcessPartsTJFX(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?
    ): LuYunResponse<MutableList<PartsStatsData>>

    /**
     * The userId argument is sent as businessUser. Unlike the tyre and repair detail calls, this
     * one pages with size and current and has no carType.
     */
    @GET("/blade-parts/vehiclefuelcharging/V1/appListStatisticalAnalysisDetail_TjDetail")
    suspend fun checkProcessFuelStatsDetail(
        @Query("orderBy") groupBy: String?,
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("businessUser") userId: String?,
        @Query("repairDept") repairDept: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?,
    ): LuYunResponse<FuelStatsDetailDataBean>

    /**
     * This V1 form of the parts table adds paging and carType and returns one PartsStatsDayData
     * instead of a list.
     */
    @GET("/blade-parts/partsuseflow/V1/appStatTable")
    suspend fun checkProcessPartsTJFXDay(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?,
        @Query("carType") carType: String?,
    ): LuYunResponse<PartsStatsDayData>

    @GET("/blade-parts/repairflow/appStatTable")
    suspend fun checkProcessRepairTJFX(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<MutableList<RepairStatsData>>

    /**
     * Mirrors checkProcessTyrerTJFXNew key for key but calls the repair flow path and decodes
     * RepairStatsDataNew.
     */
    @GET("/blade-parts/repairflow/appStatisticalAnalysis")
    suspend fun checkProcessRepairTJFXNew(
        @Query("groupBy") groupBy: String?,
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("repairDept") repairDept: String?,
    ): LuYunResponse<MutableList<RepairStatsDataNew>>

    /**
     * isSum=1 is fixed in the path ahead of the seven optional filters, and both userId and
     * businessUser can be sent in the same request.
     */
    @GET("/blade-parts/vehiclefuelcharging/appStatisticalAnalysis?isSum=1")
    suspend fun checkProcessFuelTJFXNew(
        @Query("groupBy") groupBy: String?,
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("unit") unit: String?,
        @Query("businessUser") businessUser: String?
    ): LuYunResponse<MutableList<FuelStatsDataNew>>

    /**
     * The driverId argument is sent as userId, while the admin variant below sends it under
     * driverId to a different path.
     */
    @GET("/blade-salary/salaryday/appStatTable")
    suspend fun checkProcessSalaryTJFX(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("userId") driverId: String?,
        @Query("salaryGroupId") salaryGroupId: String?
    ): LuYunResponse<MutableList<SalaryStatsData>>

    @GET("/blade-salary/salary/appStatTable")
    suspend fun checkProcessSalaryTJFX_Admin(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("driverId") driverId: String?
    ): LuYunResponse<MutableList<SalaryStatsData_Admin>>

    @GET("/blade-salary/basesalary/listNoPage")
    suspend fun checkTopList(): LuYunResponse<MutableList<SalaryTopData>>

    /**
     * driverId is again sent under the userId key.
     */
    @GET("/blade-salary/salaryday/mySalaryDay")
    suspend fun checkProcessSalaryDetail(
        @Query("time") time: String?,
        @Query("userId") driverId: String?
    ): LuYunResponse<MySalaryDayData>

    @GET("/blade-finance/spending/app/index")
    suspend fun checkOtherCostStats(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?
    ): LuYunResponse<OtherCostStatBean>

    /**
     * Takes a single time value, whereas incomeSpecialFundsStats below takes a startTime and
     * endTime pair and adds userId.
     */
    @GET("/blade-finance/income/app/incomeSpecialFundsPcStatsfForApp")
    suspend fun checkSpecialExpensesStatsDay(
        @Query("time") time: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("type") type: String?
    ): LuYunResponse<SpeicalExpensesStatBean>

    /**
     * Uses the V2 pc path with a time range; either end left null is omitted, leaving the range
     * open on that side only if the server treats it so.
     */
    @GET("/blade-finance/V2/income/pc/incomeSpecialFundsStats")
    suspend fun incomeSpecialFundsStats(
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?,
        @Query("type") type: String?,
    ): LuYunResponse<SpecialExpensesStats>

    /**
     * Takes no filters, so every call requests the same configured list.
     */
    @GET("/blade-finance/specialExpenseType/configList")
    suspend fun specialExpenseType(): LuYunResponse<MutableList<SpecialExpenseTypeData>>


    //轮胎档案
    @GET("/blade-parts/tirevehiclearchives/queryByVehicleNo")
    suspend fun checkProcessTirevehiclearchives(@Query("vehicleId") vehicleId: String?): LuYunResponse<TyreData>
}
