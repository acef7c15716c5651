/*
 * Declares the Retrofit calls behind vehicle inspection: statistics at several levels (whole
 * scope, captain, driver, department, vehicle by day or month), inspection records with their flow
 * lists, the shared flow to-do, done and sent lists, announcements and file upload. Every method
 * is a suspend call returning the server's LuYunResponse wrapper around typed data, so it must run
 * inside a coroutine, and Retrofit raises a non-2xx reply as an exception from the call. Any query
 * argument passed as null is left out of the URL, which is how one method serves both filtered and
 * unfiltered requests.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.CategoryBean
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.DriverByVehicleBean
import com.norverex.assistant.mp.data.datas.InspectCJQKFXBean
import com.norverex.assistant.mp.data.datas.InspectCJXXFXBean
import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.datas.InspectCaptainMainBean
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.datas.InspectDriverMainBean
import com.norverex.assistant.mp.data.datas.InspectLiuchengData
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.datas.InspectRecordListData
import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.datas.InspectTJBean
import com.norverex.assistant.mp.data.datas.InspectTJFXDDBean
import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.datas.InspectTurnData
import com.norverex.assistant.mp.data.datas.InspectVehicleBean
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Vehicle inspection (车检): records, their flow lists and the inspection statistics.
 */
interface InspectServiceApi {

    /**
     * The three stats calls take the same four filters and differ only in path; each null filter
     * is dropped, so checkInspectStatsMain(1, null, null, null) requests
     * "/blade-desk/inspect/stats?dateType=1".
     */
    @GET("/blade-desk/inspect/stats")
    suspend fun checkInspectStatsMain(@Query("dateType") dateType: Int?, @Query("date") date: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?): LuYunResponse<InspectStatsList_New>

    @GET("/blade-desk/inspect/stats-captain")
    suspend fun checkInspectStatsMainCaptain(@Query("dateType") dateType: Int?, @Query("date") date: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?): LuYunResponse<InspectStatsList_New>

    @GET("/blade-desk/inspect/stats-driver")
    suspend fun checkInspectStatsMainDriver(@Query("dateType") dateType: Int?, @Query("date") date: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?): LuYunResponse<InspectStatsList_New>

    /**
     * Retrofit lets this declared Content-Type replace the media type of the RequestBody passed
     * in, so the body must already hold JSON text.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-desk/inspect/start-process")
    suspend fun checkProcess(@Body body: RequestBody?): LuYunResponse<Any>

    @GET("/blade-desk/inspect/category")
    suspend fun checkProcess2(): LuYunResponse<CategoryBean>

    /**
     * The path already fixes source=app and Retrofit appends id after it, so id "7" gives
     * "...detail?source=app&id=7".
     */
    @GET("/blade-message/announcement/detail?source=app")
    suspend fun checkProcessAnnouncementDetail(@Query("id") id: String?): LuYunResponse<Record30>

    @GET("/blade-flow/process-work/flowCategoryCount")
    suspend fun checkProcessBadge(@Query("category") category: String?): LuYunResponse<MutableList<ClaimCategoryCount>>

    /**
     * This call and checkProcessCJQKFX2 hit the same endpoint; the argument named keyword goes out
     * under the query key "type", and the second method only adds deptId.
     */
    @GET("/blade-desk/inspect/situation-analysis")
    suspend fun checkProcessCJQKFX(@Query("type") keyword: String?): LuYunResponse<InspectCJQKFXBean>

    @GET("/blade-desk/inspect/situation-analysis")
    suspend fun checkProcessCJQKFX2(@Query("type") type: String?, @Query("deptId") deptId: String?): LuYunResponse<InspectCJQKFXBean>

    @GET("/blade-desk/inspect/detail-analysis")
    suspend fun checkProcessCJXXFX(@Query("type") keyword: String?): LuYunResponse<MutableList<InspectCJXXFXBean>>

    /**
     * Reads driver-main, not detail-analysis, filtered by vehicleId, type and issusTime, and
     * returns InspectDriverMainBean.
     */
    @GET("/blade-desk/inspect/driver-main")
    suspend fun checkProcessCJXXFX2(@Query("vehicleId") vehicleId: String?, @Query("type") type: String?, @Query("issusTime") issusTime: String?): LuYunResponse<InspectDriverMainBean>

    @GET("/blade-desk/inspect/captain-stats")
    suspend fun checkProcessCaptainStase(@Query("deptId") deptId: String?, @Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<InspectCaptainStaseData>

    @GET("/blade-desk/vehicle/getVehicleByUser")
    suspend fun checkProcessChepai(@Query("userId") userId: String?): LuYunResponse<SecurityChepaiBean>

    /**
     * A POST that carries only query parameters: Retrofit sends an empty request body, and both
     * the reason and the process instance id travel in the URL.
     */
    @POST("/blade-flow/process/delete-process-instance")
    suspend fun checkProcessCloss(@Query("deleteReason") deleteReason: String?, @Query("processInstanceId") processInstanceId: String?): LuYunResponse<Any>

    @GET("/blade-desk/inspect/detail")
    suspend fun checkProcessDetails(@Query("id") id: String?): LuYunResponse<InspectCategoryDetail>

    /**
     * Gives two views of one record's flow: flow-list yields a list of InspectLiuchengData steps,
     * while flow-detail in the next call yields a single InspectLiuchengData2 for the same
     * checkRecordId.
     */
    @GET("/blade-desk/inspect/flow-list")
    suspend fun checkProcessDetailsLiu(@Query("checkRecordId") checkRecordId: String?): LuYunResponse<MutableList<InspectLiuchengData>>

    @GET("/blade-desk/inspect/flow-detail")
    suspend fun checkProcessDetailsLiu2(@Query("checkRecordId") checkRecordId: String?): LuYunResponse<InspectLiuchengData2>

    @GET("/blade-flow/process-work/done-list?category=flow_8")
    suspend fun checkProcessDone(@Query("appQueryStr") appQueryStr: String?, @Query("current") page: Int?, @Query("size") size: Int?): LuYunResponse<InspectToDoBeanData>

    @POST("/blade-desk/inspect/attach-submit")
    suspend fun checkProcessFujian(@Body body: RequestBody?): LuYunResponse<Any>

    @GET("/blade-desk/inspect/flowCategoryCount")
    suspend fun checkProcessInspectBadge(): LuYunResponse<ClaimCategoryCount>

    /**
     * Three methods reach selectForAppHander: this one sends no filter, checkProcessMain2 adds
     * deptId and checkProcessMain3 adds vehicleId, and all three return InspectMainBean.
     */
    @GET("/blade-desk/warn/selectForAppHander")
    suspend fun checkProcessMain(): LuYunResponse<InspectMainBean>

    /**
     * Shares its Kotlin name with the no-argument call above but uses a different endpoint and
     * result type; the argument count at the call site decides which one runs.
     */
    @GET("/blade-desk/inspect/captain-main")
    suspend fun checkProcessMain(@Query("deptId") deptId: String?, @Query("type") type: String?, @Query("issusTime") issusTime: String?): LuYunResponse<InspectCaptainMainBean>

    @GET("/blade-desk/warn/selectForAppHander")
    suspend fun checkProcessMain2(@Query("deptId") deptId: String?): LuYunResponse<InspectMainBean>

    @GET("/blade-desk/warn/selectForAppHander")
    suspend fun checkProcessMain3(@Query("vehicleId") vehicleId: String?): LuYunResponse<InspectMainBean>

    @GET("/blade-flow/process-work/todo-list?category=flow_8")
    suspend fun checkProcessNeedDo(@Query("appQueryStr") appQueryStr: String?, @Query("current") page: Int?, @Query("size") size: Int?): LuYunResponse<InspectToDoBeanData>

    @GET("/blade-message/announcement/selectByUserIdAndRedirect")
    suspend fun checkProcessNotice(@Query("userId") userId: String?, @Query("redirect") redirect: String?, @Query("current") current: Int?, @Query("size") size: Int?): LuYunResponse<ToDoData>

    @GET("/blade-system/tenantUser/select")
    suspend fun checkProcessSelectNameNew(@Query("deptId") deptId: String?): LuYunResponse<MutableList<OneInspectBean>>

    @GET("/blade-flow/process-work/send-list?category=flow_8")
    suspend fun checkProcessSend(@Query("appQueryStr") appQueryStr: String?, @Query("current") page: Int?, @Query("size") size: Int?): LuYunResponse<InspectToDoBeanData>

    /**
     * checkProcessTJ and checkProcessTJ2 share stats-list, just as checkProcessTJFX1 and
     * checkProcessTJFX11 share stats-dept; the second of each pair only adds deptId, which is also
     * dropped when null, so a null deptId makes the two requests identical.
     */
    @GET("/blade-desk/inspect/stats-list")
    suspend fun checkProcessTJ(@Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<MutableList<InspectTJBean>>

    @GET("/blade-desk/inspect/stats-list")
    suspend fun checkProcessTJ2(@Query("deptId") deptId: String?, @Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<MutableList<InspectTJBean>>

    @GET("/blade-desk/inspect/stats-dept")
    suspend fun checkProcessTJFX1(@Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<MutableList<InspectTJFXDDBean>>

    @GET("/blade-desk/inspect/stats-dept")
    suspend fun checkProcessTJFX11(@Query("deptId") deptId: String?, @Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<MutableList<InspectTJFXDDBean>>

    /**
     * The day and month stats per vehicle return the same InspectCaptainStaseData type as
     * captain-stats.
     */
    @GET("/blade-desk/inspect/stats-vehicle-day")
    suspend fun checkProcessTJFXDay(@Query("vehicleId") vehicleId: String?, @Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<InspectCaptainStaseData>

    @GET("/blade-desk/inspect/stats-vehicle-month")
    suspend fun checkProcessTJFXMoth(@Query("vehicleId") vehicleId: String?, @Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<InspectCaptainStaseData>

    /**
     * Pages through one vehicle's records for accidentsTime with current and size, and reuses
     * InspectToDoBeanData, the result type of the flow lists.
     */
    @GET("/blade-desk/inspect/vehicle-day-list")
    suspend fun checkProcessTJFXVDay(@Query("vehicleId") vehicleId: String?, @Query("accidentsTime") accidentsTime: String?, @Query("current") current: Int?, @Query("size") size: Int?): LuYunResponse<InspectToDoBeanData>

    @POST("/blade-desk/inspect/turn")
    suspend fun checkProcessTurn(@Body body: RequestBody?): LuYunResponse<InspectTurnData>

    @GET("/blade-desk/vehicle/inspectVehicle")
    suspend fun checkProcessVehicle(@Query("vehicleId") vehicleId: String?): LuYunResponse<InspectVehicleBean>

    /**
     * The Kotlin parameter is vehicleId, but it is sent to vehicle/detail under the key "id".
     */
    @GET("/blade-desk/vehicle/detail")
    suspend fun checkProcessVehicleMsg(@Query("id") vehicleId: String?): LuYunResponse<MyFragVehicleBean>

    /**
     * The answer comes back in data as a bare Int rather than a bean.
     */
    @GET("/blade-desk/inspect/whether-inspect")
    suspend fun checkProcessWhetherInspect(@Query("inspectType") inspectType: String?): LuYunResponse<Int>

    @GET("/blade-desk/inspect/main")
    suspend fun checkProessInspectMain(@Query("type") type: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?): LuYunResponse<InspectMainData>

    /**
     * Paged counterpart of checkProessInspectMain: it takes the same type, deptId and vehicleId
     * filters, plus current and size.
     */
    @GET("/blade-desk/inspect/list")
    suspend fun checkProessInspectMainList(@Query("type") type: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?, @Query("current") page: Int?, @Query("size") size: Int?): LuYunResponse<InspectRecordListData>

    @GET("/blade-desk/driver/getDriverByVehicleId")
    suspend fun checkgetDriverByVehicleId(@Query("vehicleId") vehicleId: String?): LuYunResponse<MutableList<DriverByVehicleBean>>

    /**
     * Plain application/json replaces the body's media type here, unlike the UTF-8 form declared
     * on checkProcess.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-flow/work/complete-task")
    suspend fun completeOrReturnback(@Body body: RequestBody?): LuYunResponse<Any>

    /**
     * Removes announcements by id; the single argument is sent under the key "ids".
     */
    @POST("/blade-message/announcement/remove")
    suspend fun deleteItem(@Query("ids") id: String?): LuYunResponse<ToDoData>

    @GET("/blade-desk/inspectproject/list")
    suspend fun getInstallProjectList(@Query("inspectType") inspectType: String?): LuYunResponse<MutableList<InspectTakeData>>

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's own path, while
     * slash-led paths resolve from the host root. The part is added as is, so it must already
     * carry its form-data name and file name.
     */
    @Multipart
    @POST("blade-resource/oss/endpoint/put-files")
    suspend fun uploadFile(@Part file: MultipartBody.Part?): LuYunResponse<MutableList<UploadFileData>>

    /**
     * Uses the same endpoint as uploadFile, but the caller supplies the whole multipart body, with
     * its boundary and every part, instead of letting Retrofit assemble it.
     */
    @POST("blade-resource/oss/endpoint/put-files")
    suspend fun uploadFile2(@Body body: MultipartBody?): LuYunResponse<MutableList<UploadFileData>>

}
