/*
 * Gives the monitoring screens one suspend entry point per remote endpoint. Each method hands the
 * inherited apiCall a lambda that calls the matching MonitorRetrofitClient.serviceApi function,
 * and returns the LuYunResponse that apiCall produces. Arguments reach the service in the order
 * received, with no checks or conversion, so nullable ids, keys and dates pass straight through.
 * The class keeps no fields, so its calls share no state here, and any ordering between them, such
 * as fetching a list before a detail, is left to callers. Every method is suspend and has to be
 * invoked from a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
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
import com.norverex.assistant.mp.data.datas.MonitorMainData
import com.norverex.assistant.mp.data.datas.MonitorMainDataDriver
import com.norverex.assistant.mp.data.datas.MonitorMsgBean
import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.datas.MonitorStatsData
import com.norverex.assistant.mp.data.datas.MonitorTJFXRRBean
import com.norverex.assistant.mp.data.datas.MonitorVideoVehicleData
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.TitleBean
import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

/**
 * Inherits apiCall from BaseRepository; having no constructor parameters or fields, every instance
 * behaves the same, and the service is reached through the MonitorRetrofitClient object on each
 * call.
 */
class MonitorRepository : BaseRepository() {

    /**
     * The three checkProcessMain variants share InspectMainBean as result type and differ only in
     * the filter sent: none here, a department id in the second, a vehicle id in the third.
     */
    suspend fun checkProcessMain(): LuYunResponse<InspectMainBean> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessMain() }

    suspend fun checkProcessMain2(deptId: String?): LuYunResponse<InspectMainBean> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessMain2(deptId) }

    suspend fun checkProcessMain3(vehicleId: String?): LuYunResponse<InspectMainBean> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessMain3(vehicleId) }

    suspend fun checkProcessChepai(userId: String?): LuYunResponse<SecurityChepaiBean> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessChepai(userId) }

    /**
     * The key-only form; checkProcessJKBJ2 and checkProcessJKBJ3 return the same MonitorAlarmBean
     * type but add a deptId argument after the key.
     */
    suspend fun checkProcessJKBJ(key: String?): LuYunResponse<MonitorAlarmBean> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessJKBJ(key) }

    /**
     * Takes no arguments, so nothing passed from here narrows the returned list of MonitorGPS
     * entries.
     */
    suspend fun checkProcessMonitorGPS(): LuYunResponse<List<MonitorGPS>> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessMonitorGPS() }

    /**
     * The caller builds the RequestBody, content type included; the result is typed
     * LuYunResponse<Any?>, so callers get no typed payload back from this call.
     */
    suspend fun syncChoice(objects: RequestBody?): LuYunResponse<Any?> = apiCall { MonitorRetrofitClient.serviceApi.syncChoice(objects) }

    /**
     * Returns a single MonitorGPSList wrapper rather than a list, unlike checkProcessMonitorGPS
     * above.
     */
    suspend fun gpsNetVehicleData(): LuYunResponse<MonitorGPSList>  = apiCall { MonitorRetrofitClient.serviceApi.gpsNetVehicleData() }

    /**
     * The fence query and the today-location query below take no parameters; each yields a list,
     * of MonitorFenceBean or TodayLocData respectively.
     */
    suspend fun checkMonitorFence(): LuYunResponse<List<MonitorFenceBean>> = apiCall { MonitorRetrofitClient.serviceApi.checkMonitorFence() }

    suspend fun checkTodayLoc(): LuYunResponse<List<TodayLocData>> = apiCall { MonitorRetrofitClient.serviceApi.checkTodayLoc() }

    /**
     * Four strings are passed positionally, so depatchVehicleId, custId, address and addressName
     * must stay in this order; swapping two of them still compiles but sends the wrong values. The
     * payload is untyped, as with syncChoice.
     */
    suspend fun mapUpdateLoc(
        depatchVehicleId: String?,
        custId: String?,
        address: String?,
        addressName: String?
    ): LuYunResponse<Any?> = apiCall { MonitorRetrofitClient.serviceApi.mapUpdateLoc(depatchVehicleId, custId, address, addressName) }

    /**
     * The announcement list call has no parameters, while the detail call below takes a single id
     * and yields a Record30.
     */
    suspend fun checkProcessAnnouncementList1(): LuYunResponse<NoticeMsgData1> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessAnnouncementList1() }

    suspend fun checkProcessAnnouncementDetail(id: String?): LuYunResponse<Record30> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessAnnouncementDetail(id) }

    /**
     * 报警信息分析
     */
    suspend fun checkProcessBJXXFX(key: String?): LuYunResponse<List<MonitorBJXXFXBean>> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessBJXXFX(key) }

    /**
     * 超速最少方向的统计
     */
    suspend fun checkProcessBJZSFX(key: String?): LuYunResponse<List<MonitorBJZSFXBean>> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessBJZSFX(key) }

    /**
     * 报警信息分析
     */
    suspend fun checkProcessJKBJ2(key: String?, deptId: String?): LuYunResponse<MonitorAlarmBean> = apiCall {
        // Adds deptId to the key of checkProcessJKBJ; both are forwarded unchanged in this order.
        MonitorRetrofitClient.serviceApi.checkProcessJKBJ2(key, deptId) }

    /**
     * 连续驾驶报警分析
     */
    suspend fun checkProcessBJXXFX2(key: String?, deptId: String?): LuYunResponse<List<MonitorBJXXFX2Bean>> = apiCall {
        // The methods suffixed 2 and 3 take key, then deptId; since both are String?, the compiler
        // would accept them swapped, so the order matters.
        MonitorRetrofitClient.serviceApi.checkProcessBJXXFX2(key, deptId) }

    /**
     * 超速最少时间统计
     */
    suspend fun checkProcessBJZSFX2(key: String?, deptId: String?): LuYunResponse<List<MonitorBJZSFXBean>> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessBJZSFX2(key, deptId) }

    /**
     * 疲劳驾驶次数分析
     */
    suspend fun checkProcessJKBJ3(key: String?, deptId: String?): LuYunResponse<MonitorAlarmBean> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessJKBJ3(key, deptId) }

    /**
     * 疲劳驾驶时间占比分析
     */
    suspend fun checkProcessBJXXFX3(key: String?, deptId: String?): LuYunResponse<MonitorBJXXFX3Bean> = apiCall {
        // Returns one MonitorBJXXFX3Bean, not a list as checkProcessBJXXFX and checkProcessBJXXFX2
        // do, so callers must not iterate this payload.
        MonitorRetrofitClient.serviceApi.checkProcessBJXXFX3(key, deptId) }

    /**
     * 疲劳驾驶最大次数统计
     */
    suspend fun checkProcessBJZSFX3(key: String?, deptId: String?): LuYunResponse<List<MonitorBJZSFXBean>> = apiCall {
        // Shares the MonitorBJZSFXBean element type with checkProcessBJZSFX and
        // checkProcessBJZSFX2, so the three results can be handled with the same element type.
        MonitorRetrofitClient.serviceApi.checkProcessBJZSFX3(key, deptId) }

    /**
     * 查询报警信息分析
     */
    suspend fun checkProcessBJFX(key: String?): LuYunResponse<MonitorBJFXBean> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessBJFX(key) }

    /**
     * 查询报警信息分析的详情
     */
    suspend fun checkProcessBJFXDetail(key: String?): LuYunResponse<MonitorBJFXDetailBean> = apiCall {
        // Takes the same key argument as checkProcessBJFX but returns MonitorBJFXDetailBean
        // instead of MonitorBJFXBean.
        MonitorRetrofitClient.serviceApi.checkProcessBJFXDetail(key) }

    /**
     * Department-scoped forms of BJFX and its detail; checkProcessBJFX3 and
     * checkProcessBJFXDetail3 further down follow the same key-plus-deptId shape and result types.
     */
    suspend fun checkProcessBJFX2(key: String?, deptId: String?): LuYunResponse<MonitorBJFXBean> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessBJFX2(key, deptId) }

    suspend fun checkProcessBJFXDetail2(key: String?, deptId: String?): LuYunResponse<MonitorBJFXDetailBean> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessBJFXDetail2(key, deptId) }

    /**
     * Three strings, vehicle, department and issue time, go through in that order, and the result
     * is a list of MonitorDayBeanA.
     */
    suspend fun checkProessDetailList(
        vehicleId: String?,
        deptId: String?,
        issusTime: String?
    ): LuYunResponse<List<MonitorDayBeanA>> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProessDetailList(vehicleId, deptId, issusTime) }

    /**
     * 当日报警分析
     */
    suspend fun checkProcessBJFX3(key: String?, deptId: String?): LuYunResponse<MonitorBJFXBean> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessBJFX3(key, deptId) }

    /**
     * 当日报警分析详情
     */
    suspend fun checkProcessBJFXDetail3(key: String?, deptId: String?): LuYunResponse<MonitorBJFXDetailBean> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessBJFXDetail3(key, deptId) }

    /**
     * 查询报警详情
     */
    suspend fun checkProcessBJXQ(paramsMap: Map<String, String>?): LuYunResponse<MonitorBJXQBean> = apiCall {
        // The query arrives as a caller-built map of string pairs rather than named parameters, so
        // the caller alone decides which keys are sent. checkProcessBJXQ_New fetches the same
        // MonitorBJXQBean type by a single id instead.
        MonitorRetrofitClient.serviceApi.checkProcessBJXQ(paramsMap) }

    /**
     * 提交报警反馈
     */
    suspend fun checkProcessBJXQSubmit(objects: RequestBody?): LuYunResponse<Any?> = apiCall {
        // Like syncChoice, this takes a ready RequestBody and returns an untyped payload.
        MonitorRetrofitClient.serviceApi.checkProcessBJXQSubmit(objects) }

    /**
     * 查询报警信息
     */
    suspend fun checkProcessMsg(): LuYunResponse<MonitorMsgBean> = apiCall { MonitorRetrofitClient.serviceApi.checkProcessMsg() }

    /**
     * 统计分析 有效驾驶分析
     */
    suspend fun checkProcessTJFXDD(key: String?, issusTime: String?): LuYunResponse<List<MonitorBJXXFXBean>> = apiCall {
        // key and issusTime are forwarded in that order, and the list elements share the
        // MonitorBJXXFXBean type with checkProcessBJXXFX.
        MonitorRetrofitClient.serviceApi.checkProcessTJFXDD(key, issusTime) }

    /**
     * head上半部分
     */
    suspend fun checkMonitorStatsMain(
        dateType: Int,
        date: String?,
        deptId: String?,
        vehicleId: String?): LuYunResponse<List<MonitorStatsBean>> = apiCall {
        // dateType is a non-null Int, while the other three filters may be null.
        // checkMonitorStatsMainDriver below takes the identical argument list and result type but
        // calls a different service function.
        MonitorRetrofitClient.serviceApi.checkMonitorStatsMain(dateType, date, deptId, vehicleId) }
    /**
     * isApp is passed as a String, not a Boolean, and goes before deptId.
     */
    suspend fun checkTitleList(isApp: String?, deptId: String?): LuYunResponse<List<TitleBean>> = apiCall {
        MonitorRetrofitClient.serviceApi.checkTitleList(isApp, deptId) }

    /**
     * 安全分析图表数据
     */
    suspend fun checkChartData(size: Int, current: Int?, vehicleId: String?): LuYunResponse<MonitorChartData> = apiCall {
        // size is required, while current may be null; both are forwarded as Ints without range
        // checks.
        MonitorRetrofitClient.serviceApi.checkChartData(size, current, vehicleId) }

    /**
     * head上半部分
     */
    suspend fun checkMonitorStatsMainDriver(
        dateType: Int, date: String?,
        deptId: String?,
        vehicleId: String?
    ): LuYunResponse<List<MonitorStatsBean>> = apiCall {
        MonitorRetrofitClient.serviceApi.checkMonitorStatsMainDriver(dateType, date, deptId, vehicleId) }

    /**
     * 有效驾驶分析车辆
     */
    suspend fun checkProcessTJFXCC(key: String?, issusTime: String?, deptId: String?): LuYunResponse<List<MonitorBJXXFX2Bean>> = apiCall {
        // Unlike the two-argument key and deptId methods, this one places issusTime between key
        // and deptId.
        MonitorRetrofitClient.serviceApi.checkProcessTJFXCC(key, issusTime, deptId) }

    /**
     * 有效驾驶分析原因
     */
    suspend fun checkProcessTJFXYY(issusTime: String?, deptId: String?): LuYunResponse<List<MonitorTJFXRRBean>> = apiCall {
        // Both this method and checkProcessTJFXRR return MonitorTJFXRRBean lists; this one takes
        // only issusTime and deptId.
        MonitorRetrofitClient.serviceApi.checkProcessTJFXYY(issusTime, deptId) }

    /**
     * 停机分析人员
     */
    suspend fun checkProcessTJFXRR(
        month: String?,
        year: String?,
        issusTime: String?,
        deptId: String?
    ): LuYunResponse<List<MonitorTJFXRRBean>> = apiCall {
        // month, year and issusTime are separate strings; nothing here checks that they agree, and
        // each is forwarded as given.
        MonitorRetrofitClient.serviceApi.checkProcessTJFXRR(month, year, issusTime, deptId) }

    /**
     * head下图数据
     */
    suspend fun checkProcessMainStats(
        issusTime: String?,
        type: String?,
        deptId: String?,
        vehicleId: String?
    ): LuYunResponse<MonitorMainData> = apiCall {
        // Takes issusTime first; checkProcessMainStats_New drops it and returns MonitorDataBean
        // instead of MonitorMainData, so callers cannot swap one for the other.
        MonitorRetrofitClient.serviceApi.checkProcessMainStats(issusTime, type, deptId, vehicleId) }

    /**
     * head下图数据
     */
    suspend fun checkProcessMainStats_New(type: String?, deptId: String?, vehicleId: String?): LuYunResponse<MonitorDataBean> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessMainStats_New(type, deptId, vehicleId) }

    /**
     * 安全分析列表
     */
    suspend fun checkProcessSafetyList(
        page: Int,
        vehicleId: String?, userId: String?,
        alarmId: String?
    ): LuYunResponse<RecordsMonitorSafetyData> = apiCall {
        // page is a non-null Int while the three id filters are nullable; no bounds are checked
        // here, so a zero or negative page is forwarded as is.
        MonitorRetrofitClient.serviceApi.checkProcessSafetyList(page, vehicleId, userId, alarmId) }

    /**
     * A counterpart without deptId, returning MonitorMainDataDriver.
     */
    suspend fun checkProcessMainVehicle(
        issusTime: String?,
        type: String?,
        vehicleId: String?): LuYunResponse<MonitorMainDataDriver> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessMainVehicle(issusTime, type, vehicleId) }

    /**
     * 安全分析下图数据
     */
    suspend fun checkProcessStats(
        issusTime: String?,
        deptId: String?, vehicleId: String?): LuYunResponse<List<MonitorStatsData>> = apiCall {
        // Returns a list of MonitorStatsData, with deptId placed before vehicleId.
        MonitorRetrofitClient.serviceApi.checkProcessStats(issusTime, deptId, vehicleId) }

    /**
     * 报警信息详情
     */
    suspend fun checkProcessBJXQ_New(id: String?): LuYunResponse<MonitorBJXQBean> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessBJXQ_New(id) }

    /**
     * 视频监控——获取车辆信息
     */
    suspend fun checkProcessVideoVehicle(vehicleId: String?): LuYunResponse<List<MonitorVideoVehicleData>> = apiCall {
        // This vehicle-based lookup and the user-based checkProcessVideoUserVehicle both yield
        // MonitorVideoVehicleData lists, so their results have the same element type.
        MonitorRetrofitClient.serviceApi.checkProcessVideoVehicle(vehicleId) }

    /**
     * 实时视频获取url
     */
    suspend fun checkProcessRealTimeVideoVehicle(vehicleId: String?): LuYunResponse<List<GpsRealTimeVideo>> = apiCall {
        // Returns a list of GpsRealTimeVideo entries for the given vehicleId.
        MonitorRetrofitClient.serviceApi.checkProcessRealTimeVideoVehicle(vehicleId) }

    /**
     * 视频监控——获取车辆信息 根据用户id进行查询
     */
    suspend fun checkProcessVideoUserVehicle(userId: String?): LuYunResponse<List<MonitorVideoVehicleData>> = apiCall {
        MonitorRetrofitClient.serviceApi.checkProcessVideoUserVehicle(userId) }

    /**
     * 根据视频id播放url
     */
    suspend fun realTimeVideoUrl(
        terminalNo: String?,
        channels: String?,
        videoType: String?
    ): LuYunResponse<Map<String, String>> = apiCall {
        // The payload is a plain string-to-string map whose keys are set by the service, not here,
        // so a lookup of an absent key returns null. channels and videoType are strings, so
        // callers must format any numeric values themselves.
        MonitorRetrofitClient.serviceApi.realTimeVideoUrl(terminalNo, channels, videoType) }
}
