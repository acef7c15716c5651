/*
 * Declares the Retrofit endpoints the monitoring screens use for vehicle GPS positions, alarm
 * records and their statistics, live video links, active-safety lists, announcements and dispatch
 * location updates. Retrofit generates the implementation at runtime. Each call is a suspend
 * function, so it has to run in a coroutine, and each reply is parsed into a LuYunResponse that
 * wraps the declared payload type. Many endpoints appear two or three times with the same path:
 * one variant has no filter, one adds deptId and one adds vehicleId, so a caller picks the scope
 * by picking the method. Paths start with a slash, so Retrofit resolves them against the host of
 * the base URL and drops any path segment the base URL carries.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.GpsRealTimeVideo
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.datas.MonitorAlarmBean
import com.norverex.assistant.mp.data.datas.MonitorBJFXBean
import com.norverex.assistant.mp.data.datas.MonitorBJFXDetailBean
import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.data.datas.MonitorBJXXFX2Bean
import com.norverex.assistant.mp.data.datas.MonitorBJXXFX3Bean
import com.norverex.assistant.mp.data.datas.MonitorBJXXFXBean
import com.norverex.assistant.mp.data.datas.MonitorBJZSFXBean
import com.norverex.assistant.mp.data.datas.MonitorChartData
import com.norverex.assistant.mp.data.datas.MonitorDataBean
import com.norverex.assistant.mp.data.datas.MonitorDayBeanA
import com.norverex.assistant.mp.data.datas.MonitorFenceBean
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.datas.MonitorGPSList
import com.norverex.assistant.mp.data.datas.MonitorHomeBeanNew
import com.norverex.assistant.mp.data.datas.MonitorMainData
import com.norverex.assistant.mp.data.datas.MonitorMainDataDriver
import com.norverex.assistant.mp.data.datas.MonitorMsgBean
import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.datas.MonitorStatsData
import com.norverex.assistant.mp.data.datas.MonitorTJFXRRBean
import com.norverex.assistant.mp.data.datas.MonitorVideoVehicleData
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.data.datas.TitleBean
import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface MonitorServiceApi {

    // 同步勾选车辆ids
    @POST("/blade-gps/gpsonline/syncChoice")
    suspend fun syncChoice(@Body objects: RequestBody?):LuYunResponse<Any>

    // 报警分析-告警详情-处置提交
    @POST("/blade-gps/gpsalarmrecord/handleRecord")
    suspend fun checkProcessBJXQSubmit(@Body objects:RequestBody?):LuYunResponse<Any>

    // 上传位置
    @POST("/blade-work/depatchvehicle/mapUpdateLoc")
    suspend fun mapUpdateLoc(@Query("depatchVehicleId")depatchVehicleId:String?,
                             @Query("custId")custId:String?,
                             @Query("address")address:String?,
                             @Query("addressName")addressName:String?):LuYunResponse<Any>

    @FormUrlEncoded
    @Headers(value = ["Content-Type: application/x-www-form-urlencoded;charset=UTF-8"])
    @POST("/blade-desk/warngps/selectWarnGpsByDetail")
    suspend fun checkProcessBJXQ(@FieldMap paramsMap:Map<String, String>?): LuYunResponse<MonitorBJXQBean>

    /**
     * Fetches the same MonitorBJXQBean alarm detail as the form POST above, but by a single record
     * id in the query string instead of a field map.
     */
    @GET("/blade-gps/gpsalarmrecord/detail")
    suspend fun checkProcessBJXQ_New(@Query("id")id:String?): LuYunResponse<MonitorBJXQBean>

    /**
     * Alarm analysis summary for the app; any of type, deptId and vehicleId may be null to leave
     * that filter off.
     */
    @GET("/blade-gps/gpsalarmrecord/alarmAnalysisApp")
    suspend fun checkProcessMainStats_New(@Query("type")type:String?,
                                      @Query("deptId")deptId:String?,
                                      @Query("vehicleId")vehicleId:String?): LuYunResponse<MonitorDataBean>


    /**
     * Current positions of online vehicles as a bare list; gpsNetVehicleData below reads positions
     * from a V1 path and returns them wrapped in one MonitorGPSList object instead.
     */
    @GET("/blade-gps/gpsonline/nowlist")
    suspend fun checkProcessMonitorGPS(): LuYunResponse<MutableList<MonitorGPS>>

    @GET("/blade-gps/V1/gpsonline/app/nowLocation")
    suspend fun gpsNetVehicleData(): LuYunResponse<MonitorGPSList>

    /**
     * The fixed type=2 in the path selects this query mode, and month, year, issusTime and
     * vehicleId are appended to it. With year null, for example, the request carries only type=2,
     * month, issusTime and vehicleId.
     */
    @GET("/blade-desk/warngps/selectForMAndD?type=2")
    suspend fun checkProcessTJFXRR(@Query("month")month:String?,
                                   @Query("year")year:String?,
                                   @Query("issusTime")issusTime: String?,@Query("vehicleId")vehicleId: String?): LuYunResponse<MutableList<MonitorTJFXRRBean>>

    /**
     * Same endpoint and element type as checkProcessTJFXRR, but type=3 is fixed in the path and
     * only issusTime and vehicleId are filters.
     */
    @GET("/blade-desk/warngps/selectForMAndD?type=3")
    suspend fun checkProcessTJFXYY(@Query("issusTime")issusTime: String?,@Query("vehicleId")vehicleId:  String?): LuYunResponse<MutableList<MonitorTJFXRRBean>>




    // 获取视频车辆接口的监控位置接口
    @GET("/blade-gps/gpsvehicle/realTimeVideo")
    suspend fun checkProcessRealTimeVideoVehicle(@Query("id")vehicleId:String?):LuYunResponse<MutableList<GpsRealTimeVideo>>

    // 用户Id查看视频车辆接口
    @GET("/blade-gps/gpsvehicle/videoUserVehicle")
    suspend fun checkProcessVideoUserVehicle(@Query("userId")userId:String?):LuYunResponse<MutableList<MonitorVideoVehicleData>>

    // 车辆id查看视频车辆接口
    @GET("/blade-gps/gpsvehicle/videoVehicle")
    suspend fun checkProcessVideoVehicle(@Query("vehicleId")vehicleId:String?):LuYunResponse<MutableList<MonitorVideoVehicleData>>

    /**
     * Asks for a live video URL for one terminal and its channels. The reply is a string map whose
     * keys come from the server, and a key the server does not send reads as null from the map.
     */
    @GET("/blade-gps/monitor/realTimeVideoUrl")
    suspend fun realTimeVideoUrl(@Query("terminalNo")terminalNo:String?,
                                 @Query("channels")channels:String?,
                                 @Query("videoType")videoType:String?): LuYunResponse<Map<String,String>>


    /**
     * Fence definitions from the alarm group service, returned as one list; no filter is sent.
     */
    @GET("/blade-gps/gpsalarmgroup/getFenceInfo")
    suspend fun checkMonitorFence():LuYunResponse<MutableList<MonitorFenceBean>>


    /**
     * The Kotlin parameter issusTime is sent under the query key timeStr. Only the annotation
     * value decides the key, so renaming the parameter changes nothing in the request.
     */
    @GET("/blade-gps/gpsalarmrecord/alarmAnalysisApp_info")
    suspend fun checkProessDetailList(@Query("vehicleId")vehicleId: String?,@Query("deptId")deptId: String?,@Query("timeStr")issusTime: String?
    ):LuYunResponse<MutableList<MonitorDayBeanA>>

    /**
     * Takes no parameters, so no filter is sent with the request for today's locations.
     */
    @GET("/blade-work/depatchvehicle/todayLoc")
    suspend fun checkTodayLoc():LuYunResponse<MutableList<TodayLocData>>


    // 报警信息分析
    @GET("/blade-desk/warn/selectForAdmin")
    suspend fun checkProcessBJFX(@Query("type")type:String?) : LuYunResponse<MonitorBJFXBean>

    /**
     * isNeedTotal=1 is fixed in the path. dateType is an Int sent as type, and date is sent as
     * issusTime. For example, dateType 1 yields ?isNeedTotal=1&type=1 plus whichever of issusTime,
     * deptId and vehicleId are non-null.
     */
    @GET("/blade-gps/gpsalarmrecord/alarmAnalysisApp_detail?isNeedTotal=1")
    suspend fun checkMonitorStatsMain(@Query("type")dateType:Int?,
                                      @Query("issusTime")date:String?,
                                      @Query("deptId")deptId: String?,
                                      @Query("vehicleId")vehicleId: String?):LuYunResponse<MutableList<MonitorStatsBean>>

    /**
     * Takes the same four filters and returns the same MonitorStatsBean list as
     * checkMonitorStatsMain, but from a separate path and without the isNeedTotal flag.
     */
    @GET("/blade-gps/gpsalarmrecord/selectForAppStatisticalAnalysisDMY")
    suspend fun checkMonitorStatsMainDriver(@Query("type")dateType:Int?,
                                      @Query("issusTime")date:String?,
                                      @Query("deptId")deptId: String?,
                                      @Query("vehicleId")vehicleId: String?):LuYunResponse<MutableList<MonitorStatsBean>>




    /**
     * Same path as checkProcessBJFX, adding deptId to narrow the alarm analysis to one department.
     */
    @GET("/blade-desk/warn/selectForAdmin")
    suspend fun checkProcessBJFX2(@Query("type")type:String?,
                                  @Query("deptId")deptId: String?) : LuYunResponse<MonitorBJFXBean>

    /**
     * The argument named deptId is sent under the vehicleId key, so this variant narrows by
     * vehicle and a vehicle id belongs in that position.
     */
    @GET("/blade-desk/warn/selectForAdmin")
    suspend fun checkProcessBJFX3(@Query("type")type:String?,
                                  @Query("vehicleId")deptId: String?) : LuYunResponse<MonitorBJFXBean>

    /**
     * Current alarm detail filtered only by type; the next two methods call the same path with a
     * department or vehicle filter added.
     */
    @GET("/blade-desk/warngps/selectWarnGpsForNow")
    suspend fun checkProcessBJFXDetail(@Query("type")type:String?) : LuYunResponse<MonitorBJFXDetailBean>

    /**
     * Adds deptId to the selectWarnGpsForNow query.
     */
    @GET("/blade-desk/warngps/selectWarnGpsForNow")
    suspend fun checkProcessBJFXDetail2(@Query("type")type:String?,
                                        @Query("deptId")deptId: String?) : LuYunResponse<MonitorBJFXDetailBean>

    /**
     * As with checkProcessBJFX3, the deptId argument goes out under the vehicleId key.
     */
    @GET("/blade-desk/warngps/selectWarnGpsForNow")
    suspend fun checkProcessBJFXDetail3(@Query("type")type:String?,
                                        @Query("vehicleId")deptId: String?) : LuYunResponse<MonitorBJFXDetailBean>



    // 报警详情分析
    @GET("/blade-desk/warn/forDept")
    suspend fun checkProcessBJXXFX(@Query("type")type:String?) : LuYunResponse<MutableList<MonitorBJXXFXBean>>

    /**
     * Per-vehicle breakdown within one department, read from the forDeptCars path rather than
     * forDept and parsed as a MonitorBJXXFX2Bean list.
     */
    @GET("/blade-desk/warn/forDeptCars")
    suspend fun checkProcessBJXXFX2(@Query("type")type:String?,
                                 @Query("deptId")deptId: String?) : LuYunResponse<MutableList<MonitorBJXXFX2Bean>>

    /**
     * Returns a single MonitorBJXXFX3Bean, not a list, from forvehicleNum; the deptId argument is
     * sent as vehicleId.
     */
    @GET("/blade-desk/warn/forvehicleNum")
    suspend fun checkProcessBJXXFX3(@Query("type")type:String?,
                                    @Query("vehicleId")deptId: String?) : LuYunResponse<MonitorBJXXFX3Bean>



    // 报警折线分析
    @GET("/blade-desk/warn/selectForBrokenLine")
    suspend fun checkProcessBJZSFX(@Query("type")type:String?) : LuYunResponse<MutableList<MonitorBJZSFXBean>>

    /**
     * Line chart data for one department, from the same path as checkProcessBJZSFX.
     */
    @GET("/blade-desk/warn/selectForBrokenLine")
    suspend fun checkProcessBJZSFX2(@Query("type")type:String?,
                                    @Query("deptId")deptId: String?) : LuYunResponse<MutableList<MonitorBJZSFXBean>>

    /**
     * Line chart data for one vehicle; the deptId argument is sent as vehicleId.
     */
    @GET("/blade-desk/warn/selectForBrokenLine")
    suspend fun checkProcessBJZSFX3(@Query("type")type:String?,
                                    @Query("vehicleId")deptId: String?) : LuYunResponse<MutableList<MonitorBJZSFXBean>>



    //报警信息列表
    @GET("/blade-desk/warn/list2")
    suspend fun checkProcessJKBJ(@Query("type")type:String?):LuYunResponse<MonitorAlarmBean>

    /**
     * Alarm list narrowed to one department on the shared list2 path.
     */
    @GET("/blade-desk/warn/list2")
    suspend fun checkProcessJKBJ2(@Query("type")type:String?,@Query("deptId")deptId:String?):LuYunResponse<MonitorAlarmBean>


    /**
     * Alarm list narrowed to one vehicle; the deptId argument is sent as vehicleId.
     */
    @GET("/blade-desk/warn/list2")
    suspend fun checkProcessJKBJ3(@Query("type")type:String?,@Query("vehicleId")deptId:String?):LuYunResponse<MonitorAlarmBean>


    // 消息通知
    @GET("/blade-message/announcement/selectByUserIdAndRedirect?size=8")
    suspend fun checkProcessAnnouncementList1(): LuYunResponse<NoticeMsgData1>

    /**
     * current=1 and size=500 are fixed, so this call fetches only the first page of at most 500
     * training records and never requests any records beyond it.
     */
    @GET("/blade-safe/training/page?current=1&size=500")
    suspend fun checkProcessMsg():LuYunResponse<MonitorMsgBean>

    //主动安全列表数据
    @GET("/blade-gps/gpsActiveSafety/getSafetyList?size=10")
    suspend fun checkProcessSafetyList(@Query("current")page:Int?): LuYunResponse<MonitorHomeBeanNew>

    /**
     * Overload of checkProcessSafetyList, chosen by argument count, so a one-argument call still
     * reaches the version above. It keeps the fixed size=10 page, adds vehicle, user and alarm
     * filters, and parses the reply as RecordsMonitorSafetyData instead of MonitorHomeBeanNew.
     */
    @GET("/blade-gps/gpsActiveSafety/getSafetyList?size=10")
    suspend fun checkProcessSafetyList(@Query("current")page:Int?,
                                       @Query("vehicleId")vehicleId:String?,
                                       @Query("userId")userId:String?,
                                       @Query("alarmId")alarmId:String?): LuYunResponse<RecordsMonitorSafetyData>

    //车辆统计
    @GET("/blade-gps/gpsalarmrecord/selectForPcForAdmin?")
    suspend fun checkProcessStats(@Query("issusTime")issusTime: String?,@Query("deptId")deptId: String?,@Query("vehicleId")vehicleId: String?):LuYunResponse<MutableList<MonitorStatsData>>

    // 告警统计分析
    @GET("/blade-gps/gpsalarmtypeparent/deptIsStatistical")
    suspend fun checkTitleList(@Query("isApp")dateType:String?,@Query("deptId")date:String?):LuYunResponse<MutableList<TitleBean>>


    /**
     * Handler summary with no filter; the next two methods call the same path with deptId or
     * vehicleId.
     */
    @GET("/blade-desk/warn/selectForAppHander")
    suspend fun checkProcessMain(): LuYunResponse<InspectMainBean>

    /**
     * Narrows the handler summary to one department.
     */
    @GET("/blade-desk/warn/selectForAppHander")
    suspend fun checkProcessMain2(@Query("deptId")deptId: String?): LuYunResponse<InspectMainBean>

    /**
     * Narrows the handler summary to one vehicle.
     */
    @GET("/blade-desk/warn/selectForAppHander")
    suspend fun checkProcessMain3(@Query("vehicleId")vehicleId: String?): LuYunResponse<InspectMainBean>

    // 驾驶员主页
    @GET("/blade-gps/gpsalarmrecord/selectForApp")
    suspend fun checkProcessMainStats(@Query("issusTime")issusTime:String?,@Query("type")type:String?,@Query("deptId")deptId: String?,@Query("vehicleId")vehicleId: String?):LuYunResponse<MonitorMainData>

    //重点关注车辆
    @GET("/blade-gps/gpsalarmrecord/selectForPcByVehicle?")
    suspend fun checkProcessMainVehicle(@Query("issusTime")issusTime: String?,@Query("type")type:String?,@Query("vehicleId")vehicleId: String?):LuYunResponse<MonitorMainDataDriver>



    /**
     * Same forDept path as checkProcessBJXXFX, with an issusTime filter added.
     */
    @GET("/blade-desk/warn/forDept")
    suspend fun checkProcessTJFXDD(@Query("type")type:String?,@Query("issusTime")issusTime:String?) : LuYunResponse<MutableList<MonitorBJXXFXBean>>

    /**
     * Adds deptId to the forDept call and parses each element as MonitorBJXXFX2Bean, the type
     * checkProcessBJXXFX2 also uses.
     */
    @GET("/blade-desk/warn/forDept")
    suspend fun checkProcessTJFXCC(@Query("type")type:String?,@Query("issusTime")issusTime:String?,@Query("deptId")deptId: String?) : LuYunResponse<MutableList<MonitorBJXXFX2Bean>>






    /****************************************事故处置页面相关接口*************************************************************************/
    // 事故处置front相关数据
    @GET("/blade-gps/gpsalarmrecord/todayPageList")
    suspend fun checkChartData(@Query("size")size:Int?, @Query("current")current: Int? = null,@Query("vehicleId")vehicleId:String?):LuYunResponse<MonitorChartData>


    /**
     * Vehicles linked to one user id, returned wrapped in a single SecurityChepaiBean.
     */
    @GET("/blade-desk/vehicle/getVehicleByUser")
    suspend fun checkProcessChepai(@Query("userId") userId: String?): LuYunResponse<SecurityChepaiBean>

    /**
     * source=app is fixed in the path and the announcement id is appended, returning one Record30.
     */
    @GET("/blade-message/announcement/detail?source=app")
    suspend fun checkProcessAnnouncementDetail(@Query("id") id: String?): LuYunResponse<Record30>
}
