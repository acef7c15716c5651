/*
 * Turns screen requests for monitoring, safety, map and video data into LiveData updates. Most
 * public methods start a coroutine, run one or more requests on the IO dispatcher, and hand the
 * response to executeResponse with a success callback that writes a MutableLiveData field and an
 * error callback that writes an error field. The view only sees results as LiveData updates, never
 * as return values. The multi-part checkProess methods run their requests one after another and
 * bundle all the data into a nested Container class. They then pick one response to decide between
 * publishing the bundle and publishing an error. Several fields are written by more than one
 * method, so the last response to arrive replaces the earlier one.
 */
package com.norverex.assistant.mp.ui.home.monitor

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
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
import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.datas.MonitorTJFXRRBean
import com.norverex.assistant.mp.data.datas.MonitorVideoVehicleData
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.TitleBean
import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.data.origin.remote.MonitorRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Holds no state besides its LiveData fields and two lazily created repositories. Request methods
 * return immediately, so a caller that issues the same request twice gets two updates in the order
 * the responses complete, not the order of the calls.
 */
class MonitorViewModel : BaseViewModel() {
    /**
     * This is written by checkProcessMainStats.
     */
    val mMonitorMainData = MutableLiveData<MonitorMainData>()//客运监控（旧）
    /**
     * Written only by checkProcessMainStats_New. The older endpoint writes mMonitorMainData, so
     * observers of one never receive the other's type.
     */
    val mMonitorMainData_New = MutableLiveData<MonitorDataBean>()//客运监控（新）
    val mListMonitorSafetyData =
        MutableLiveData<RecordsMonitorSafetyData>()//安全评估-驾驶行为报警消息
    val mMonitorGPSList =
        MutableLiveData<MonitorGPSList>()//安全评估-gps 定位
    val mInspectMainBean =
        MutableLiveData<InspectMainBean>()//安全评估-点检榜单
    /**
     * Receives the GPS list from checkProcessMonitorGPS; its failures go to errMsgGPS, not errMsg.
     */
    val mListMonitorGPS = MutableLiveData<List<MonitorGPS>>()
    /**
     * Filled by checkTodayLoc; failures go to errMsgLoc.
     */
    val mListTodayLocData = MutableLiveData<List<TodayLocData>>()
    /**
     * Holds whatever mapUpdateLoc's upload returns. It is typed Any, so observers can only treat
     * it as a completion signal or cast it.
     */
    val mUpdateLoc = MutableLiveData<Any>()
    val mMonitorFenceBean = MutableLiveData<List<MonitorFenceBean>>() //地图围栏
    val mSecurityAccDayBean = MutableLiveData<SecurityAccDayBean>() //安全数据-年月日
    /**
     * mapInitValues1, 11, 2 and 21 receive the bundles built by checkProess, checkProess12,
     * checkProess2 and checkProess22 respectively, through their success callbacks.
     */
    val mapInitValues1 = MutableLiveData<Container1>()
    val mapInitValues11 = MutableLiveData<Container11>()
    val mapInitValues2 = MutableLiveData<Container2>()
    val mapInitValues21 = MutableLiveData<Container21>()
    /**
     * Shared by checkMonitorStatsMain and checkMonitorStatsMainDriver. Whichever response lands
     * last replaces the other, so an observer cannot tell vehicle stats from driver stats by the
     * field alone.
     */
    val list_monitormain = MutableLiveData<List<MonitorStatsBean>>()
    val list_title = MutableLiveData<List<TitleBean>>()
    val mMonitorDataBean = MutableLiveData<MonitorChartData>()
    val resultBJFXDetail =
        MutableLiveData<MonitorBJFXDetailBean>()//安全数据-日报警明细详情
    val resultBJFXDetail_list =
        MutableLiveData<List<MonitorDayBeanA>>()//安全数据-日报警明细详情列表
    /**
     * Written by both checkProcessBJXQ (a map of params) and checkProcessBJXQ_New (a single id).
     */
    val resultBJXQBean =
        MutableLiveData<MonitorBJXQBean>()//安全评估-报警详情
    val resultBJJC = MutableLiveData<Any>() //安全评估-报警详情处理
    /**
     * Shared by checkProcessVideoVehicle and checkProcessVideoUserVehicle; the later response
     * overwrites the earlier one.
     */
    val mListMonitorVideoVehicleData =
        MutableLiveData<List<MonitorVideoVehicleData>>()//客运视频-车辆数据
    val mRealTimeVideoUrl = MutableLiveData<Map<String, String>>() //查询视频地址----返回的map
    val mListGpsRealTimeVideo =
        MutableLiveData<List<GpsRealTimeVideo>>()//实时视频车辆列表GPS-返回的实体

    /**
     * Default target for request failures. Most methods, including all four checkProess variants,
     * post here, so one observer sees errors from unrelated requests.
     */
    val errMsg = MutableLiveData<String>() //业务接口错误信息
    /**
     * Receives failures from checkProcessMonitorGPS and gpsNetVehicleData, keeping GPS errors
     * apart from errMsg.
     */
    val errMsgGPS = MutableLiveData<String>() //gps错误信息
    /**
     * Receives failures from checkTodayLoc and mapUpdateLoc.
     */
    val errMsgLoc = MutableLiveData<String>() //地址接口错误信息

    val mRecord30 = MutableLiveData<Record30>()

    val mInsert = MutableLiveData<Any>()

    /**
     * Fetches the GPS list. withContext moves the repository call to Dispatchers.IO, so the
     * coroutine suspends rather than blocking, and the assignment after it runs back in launch's
     * own context. Setting value directly, rather than calling postValue, requires that context to
     * be the main thread.
     */
    fun checkProcessMonitorGPS() {
        //安全评估-gps 定位
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessMonitorGPS()
            }
            // executeResponse receives the whole response plus a success lambda and an error
            // lambda. The lambdas read response.data or response.error themselves rather than
            // receiving them as arguments.
            executeResponse(response,
                { mListMonitorGPS.value = response.data },
                { errMsgGPS.value = response.error })
        }
    }


    //安全评估-同步用户选车
    fun syncChoice(addVehicles: String?, delVehicles: String?) {
        // syncChoiceRequest sends the choice and publishes the answer to mInsert, or its error to
        // errMsgGPS.
        launch {
            // The whole request is delegated to syncChoiceRequest, with no dispatcher switch at
            // this level. Both ids may be null and are passed through unchanged.
            syncChoiceRequest(addVehicles, delVehicles)
        }
    }

    //安全评估-获取用户选车列表
    fun gpsNetVehicleData() {
        // The result goes to mMonitorGPSList, a different field from checkProcessMonitorGPS's
        // mListMonitorGPS, although both report failures to errMsgGPS.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.gpsNetVehicleData()
            }
            executeResponse(response,
                { mMonitorGPSList.value = response.data },
                { errMsgGPS.value = response.error })
        }
    }

    //地图-围栏
    fun checkMonitorFence() {
        // The fence list goes to mMonitorFenceBean. Failures go to errMsg, not to the GPS or
        // location error fields used by the neighbouring map calls.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkMonitorFence()
            }
            executeResponse(response,
                { mMonitorFenceBean.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //地图-今日经纬度
    fun checkTodayLoc() {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkTodayLoc()
            }
            executeResponse(response,
                { mListTodayLocData.value = response.data }, { errMsgLoc.value = response.error })
        }
    }

    //地图-上传地址
    fun mapUpdateLoc(depatchVehicleId: String, custId: String?, address: String?, addressName: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // depatchVehicleId is required while custId, address and addressName may be null;
                // all four pass to the repository unchanged.
                repository.mapUpdateLoc(depatchVehicleId,custId,address,addressName)
            }
            executeResponse(response,
                { mUpdateLoc.value = response.data }, { errMsgLoc.value = response.error })
        }
    }

    //安全评估-获取安全评估车牌列表
    fun checkProcessAnnouncementList2() {
        // Loads the announcement list and publishes it to mNoticeMsgData1.
        // checkProcessAnnouncementDetail loads one announcement by id and publishes it to mRecord30.
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchCheckProcessChepai()
            }
            // Success goes to setNoticeMsgData with this view model and the response. Failure goes
            // to showCheckProcessAnnouncementError with the response alone.
            executeResponse(response,
                { setNoticeMsgData(this@MonitorViewModel, response) },
                { showCheckProcessAnnouncementError(response) })
        }
    }

    //安全评估-获取当前车辆列表
    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // id is passed through as given. The fetch, success and error steps are all
                // delegated to helpers that receive this view model.
                fetchAnnouncementDetail(this@MonitorViewModel, id)
            }
            executeResponse(response,
                { setAnnouncementDetailData(this@MonitorViewModel, response) },
                { setAnnouncementDetailError(this@MonitorViewModel, response) })
        }
    }

    //今日出动- 出动趋势
    fun checkProcessAccDay() {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchAccDay(this@MonitorViewModel)
            }
            // Logs the whole response before it is handled. The same logging follows every request
            // in the checkProess methods.
            LogUtils.d("----------" + response)
            executeResponse(response,
                { mSecurityAccDayBean.value = response.data },
                { errMsg.value = response.error }
            )
        }
    }

    //安全评估
    fun checkProess(type: String) {
        // Runs three requests for the given type strictly in sequence. Each withContext must
        // return before the next one starts, so the total wait is the sum of all three.
        launch {
            val response01 = withContext(Dispatchers.IO) {
                // Each request object is built with this view model and type, then invoked with ()
                // to perform the call.
                CheckProessResultPxqk(this@MonitorViewModel, type)()
            }
            LogUtils.d("----------" + response01)
            val response02 = withContext(Dispatchers.IO) {
                BjxxfxRequest(this@MonitorViewModel, type)()
            }
            LogUtils.d("----------" + response02)
            val response03 = withContext(Dispatchers.IO) {
                BjzsfxRequest(this@MonitorViewModel, type)()
            }
            LogUtils.d("----------" + response03)
            // The bundle takes data from all three responses before any error check, so a response
            // that carries an error still contributes its data field.
            val minitData =
                Container1(
                    resultJKBJFX = response01.data,
                    resultBJXXFX = response02.data,
                    resultBJZSFX = response03.data
                )
            //取第一个无错误的响应，全部出错时取第一个
            val responseEnd =
                if (!TextUtils.isEmpty(response01.error)) {
                    if (!TextUtils.isEmpty(response02.error)) {
                        if (!TextUtils.isEmpty(response03.error)) {
                            response01
                        } else response03
                    } else response02
                } else response01
            // Example: errors "", "x", "y" choose response01; "x", "", "y" choose response02; "x",
            // "y", "z" choose response01, whose error then goes to errMsg. An error that is null
            // or empty both count as none, because TextUtils.isEmpty is true for both.
            executeResponse(responseEnd,
                { mapInitValues1.value = minitData },
                { errMsg.value = responseEnd.error }
            )
        }
    }

    //安全评估（按部门）
    fun checkProess12(type: String, deptId: String) {
        // Follows the same three-step sequence as checkProess, scoped by deptId with the
        // department variants of the requests. It publishes Container11, whose BJXXFX list holds
        // MonitorBJXXFX2Bean rather than MonitorBJXXFXBean.
        launch {
            val response01 = withContext(Dispatchers.IO) {
                CheckProess12ResultPxqk(this@MonitorViewModel, type, deptId)()
            }
            LogUtils.d("----------" + response01)
            val response02 = withContext(Dispatchers.IO) {
                CheckProess12ResultBjxxfx(this@MonitorViewModel, type, deptId)()
            }
            LogUtils.d("----------" + response02)
            val response03 = withContext(Dispatchers.IO) {
                CheckProess12ResultBjzsfx(this@MonitorViewModel, type, deptId)()
            }
            LogUtils.d("----------" + response03)
            val minitData =
                Container11(
                    resultJKBJFX = response01.data,
                    resultBJXXFX = response02.data,
                    resultBJZSFX = response03.data
                )
            //取第一个无错误的响应，全部出错时取第一个
            val responseEnd =
                if (!TextUtils.isEmpty(response01.error)) {
                    if (!TextUtils.isEmpty(response02.error)) {
                        if (!TextUtils.isEmpty(response03.error)) {
                            response01
                        } else response03
                    } else response02
                } else response01
            // The chosen response only decides between mapInitValues11 and errMsg; the bundle
            // carries all three data fields either way.
            executeResponse(responseEnd,
                { mapInitValues11.value = minitData },
                { errMsg.value = responseEnd.error }
            )
        }
    }

    //安全评估（按部门）
    fun checkProess22(type: String, deptId: String) {
        // Runs four sequential requests for type and deptId. The fourth fills the detail field
        // that Container21 has and Container11 lacks.
        launch {
            val response01 = withContext(Dispatchers.IO) {
                checkProess22ResultPXQK(type, deptId)
            }
            LogUtils.d("----------" + response01)
            val response02 = withContext(Dispatchers.IO) {
                checkProess22ResultBJXXFX(type, deptId)
            }
            LogUtils.d("----------" + response02)
            val response03 = withContext(Dispatchers.IO) {
                checkProess22ResultBJFX(type, deptId)
            }
            LogUtils.d("----------" + response03)
            val response04 = withContext(Dispatchers.IO) {
                checkProess22ResultBJFXDetail(type, deptId)
            }
            LogUtils.d("----------" + response04)
            val minitData =
                Container21(
                    resultJKBJFX = response01.data,
                    resultBJXXFX = response02.data,
                    resultBJFX = response03.data,
                    resultBJFXDetail = response04.data
                )
            //取第一个无错误的响应，全部出错时取第一个
            val responseEnd =
                if (!TextUtils.isEmpty(response01.error)) {
                    if (!TextUtils.isEmpty(response02.error)) {
                        if (!TextUtils.isEmpty(response03.error)) {
                            if (!TextUtils.isEmpty(response04.error)) {
                                response01
                            } else response04
                        } else response03
                    } else response02
                } else response01
            // With four responses the fallback goes one level deeper. Errors "a", "b", "", "d"
            // choose response03, and four failures choose response01.
            executeResponse(responseEnd,
                { mapInitValues21.value = minitData },
                { errMsg.value = responseEnd.error }
            )
        }
    }

    //安全评估
    fun checkProess2(type: String) {
        // Counterpart of checkProess22 without a department. The first two requests are plain
        // function calls, the last two are request objects invoked with (), and all four feed
        // Container2.
        launch {
            val response01 = withContext(Dispatchers.IO) {
                checkProess2ResultPXQK(type)
            }
            LogUtils.d("----------" + response01)
            val response02 = withContext(Dispatchers.IO) {
                checkProess2ResultBJXXFX(type)
            }
            LogUtils.d("----------" + response02)
            val response03 = withContext(Dispatchers.IO) {
                CheckProess2ResultBjfx(this@MonitorViewModel, type)()
            }
            LogUtils.d("----------" + response03)
            val response04 = withContext(Dispatchers.IO) {
                CheckProess2ResultBjfxDetail(this@MonitorViewModel, type)()
            }
            LogUtils.d("----------" + response04)
            val minitData =
                Container2(
                    resultJKBJFX = response01.data,
                    resultBJXXFX = response02.data,
                    resultBJFX = response03.data,
                    resultBJFXDetail = response04.data
                )
            //取第一个无错误的响应，全部出错时取第一个
            val responseEnd =
                if (!TextUtils.isEmpty(response01.error)) {
                    if (!TextUtils.isEmpty(response02.error)) {
                        if (!TextUtils.isEmpty(response03.error)) {
                            if (!TextUtils.isEmpty(response04.error)) {
                                response01
                            } else response04
                        } else response03
                    } else response02
                } else response01
            // When response01 has no error it is chosen, so errors on the other three responses
            // are not posted to errMsg.
            executeResponse(responseEnd,
                { mapInitValues2.value = minitData },
                { errMsg.value = responseEnd.error }
            )
        }
    }

    //安全评估-报警详情
    fun checkProcessBJXQ(params: MutableMap<String, String>) {
        // params is handed over as a mutable map. The same result field is also written by
        // checkProcessBJXQ_New.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessBJXQ(params)
            }
            executeResponse(response,
                { resultBJXQBean.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全评估-报警处理
    fun checkProcessBJXQSubmit(map: Map<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Whatever submitBjxq returns on success is stored untyped in resultBJJC.
                submitBjxq(map)
            }
            executeResponse(response,
                { resultBJJC.value = response.data },
                { errMsg.value = response.error })
        }
    }

    /**
     * Serializes params to a JSON object with a new Gson and wraps it as an OkHttp body typed
     * application/json with UTF-8. For example, mapOf("id" to "7", "page" to 1) becomes
     * {"id":"7","page":1}.
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        val gson = Gson()
        val jsonParams = gson.toJson(params)
        // This two-argument create, with the MediaType first, is the OkHttp 3 form. The charset in
        // the media type decides how the string is encoded.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            jsonParams
        )
        return requestBody
    }

    //客运监控旧
    fun checkProcessMainStats(
        issusTime: String,
        type: String,
        deptId: String?,
        vehicleId: String?
    ) {
        // issusTime and type are required; deptId and vehicleId may be null and pass through
        // unchanged.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessMainStats(issusTime, type, deptId, vehicleId)
            }
            executeResponse(response,
                { mMonitorMainData.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //客运监控新
    fun checkProcessMainStats_New(
        type: String,
        deptId: String?,
        vehicleId: String?
    ) {
        // Takes the same filters as checkProcessMainStats minus issusTime and publishes the newer
        // MonitorDataBean shape.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessMainStats_New(type, deptId, vehicleId)
            }
            executeResponse(response,
                { mMonitorMainData_New.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全评估-驾驶行为报警消息
    fun checkProcessSafetyList(
        page: Int,
        vehicleId: String?,
        userId: String?,
        alarmId: String?
    ) {
        // page is forwarded as given. Each call replaces mListMonitorSafetyData with that page's
        // records, so any collecting of records across pages has to happen in the observer.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessSafetyList(page, vehicleId, userId, alarmId)
            }
            executeResponse(response,
                { mListMonitorSafetyData.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全评估-报警详情
    fun checkProcessBJXQ_New(id: String) {
        // Looks up a single alarm by id and shares resultBJXQBean and errMsg with
        // checkProcessBJXQ.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessBJXQ_New(id)
            }
            executeResponse(response,
                { resultBJXQBean.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //客运视频--车辆列表
    fun checkProcessVideoVehicle(vehicleId: String?) {
        // vehicleId may be null. The result lands in mListMonitorVideoVehicleData, which
        // checkProcessVideoUserVehicle also writes.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessVideoVehicle(vehicleId)
            }
            executeResponse(response,
                { mListMonitorVideoVehicleData.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //实时视频-列表
    fun checkProcessRealTimeVideoVehicle(vehicleId: String?) {
        // The result goes to mListGpsRealTimeVideo, a separate list from the video vehicle data.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessRealTimeVideoVehicle(vehicleId)
            }
            executeResponse(response,
                { mListGpsRealTimeVideo.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //实时视频-用户车辆列表
    fun checkProcessVideoUserVehicle(userId: String?) {
        // Filters by userId rather than vehicleId but writes the same field as
        // checkProcessVideoVehicle, so observers see whichever finishes last.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessVideoUserVehicle(userId)
            }
            executeResponse(response,
                { mListMonitorVideoVehicleData.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //查询视频地址----返回的map
    fun realTimeVideoUrl(
        terminalNo: String?,
        channels: String?,
        videoType: String?
    ) {
        // All three parameters may be null. The result is a String-to-String map, stored as given
        // in mRealTimeVideoUrl.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.realTimeVideoUrl(terminalNo, channels, videoType)
            }
            executeResponse(response,
                { mRealTimeVideoUrl.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全数据-客运主数据
    fun checkMonitorStatsMain(
        dateType: Int,
        date: String,
        deptId: String?,
        vehicleId: String?
    ) {
        // dateType is an Int and date a String, both required; the result replaces
        // list_monitormain.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkMonitorStatsMain(dateType, date, deptId, vehicleId)
            }
            executeResponse(response,
                { list_monitormain.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全数据-TITLE文字
    fun checkTitleList(isApp: String, deptId: String?) {
        // isApp is sent as a String, not a Boolean, and deptId may be null.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkTitleList(isApp, deptId)
            }
            executeResponse(response,
                { list_title.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全数据-图列
    fun checkChartData(size: Int, current: Int?, vehicleId: String?) {
        // size is required, while current and vehicleId may be null and are forwarded unchanged.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkChartData(size, current, vehicleId)
            }
            executeResponse(response,
                { mMonitorDataBean.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全数据-驾驶员主数据
    fun checkMonitorStatsMainDriver(
        dateType: Int,
        date: String,
        deptId: String?,
        vehicleId: String?
    ) {
        // Takes the same arguments and targets the same field as checkMonitorStatsMain, so both
        // calls compete for list_monitormain.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkMonitorStatsMainDriver(dateType, date, deptId, vehicleId)
            }
            executeResponse(response,
                { list_monitormain.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全数据-日报警明细详情
    fun checkProessDetailList(
        vehicleId: String,
        deptId: String?,
        issusTime: String
    ) {
        // The result list goes to resultBJFXDetail_list, not to resultBJFXDetail.
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.checkProessDetailList(vehicleId, deptId, issusTime)
            }
            LogUtils.d("----------" + resultBJFXDetail)
            executeResponse(response,
                { resultBJFXDetail_list.value = response.data },
                { errMsg.value = response.error })
        }
    }

    //安全数据-客运主数据
    fun checkProcessMain() {
        // The request, the success step and the failure step are each objects built with this view
        // model and invoked with (), so those objects decide which fields get written.
        launch {
            val response = withContext(Dispatchers.IO) {
                CheckProcessMainRequest(this@MonitorViewModel)()
            }
            LogUtils.d("----------" + response)
            executeResponse(response,
                { CheckProcessMainData(this@MonitorViewModel, response)() },
                { CheckProcessMainError(this@MonitorViewModel, response)() })
        }
    }

    /**
     * Department-scoped bundle for checkProess12. It has the same shape as Container1 except for
     * the BJXXFX element type.
     */
    data class Container11(
        var resultJKBJFX: MonitorAlarmBean,
        var resultBJXXFX: List<MonitorBJXXFX2Bean>,
        var resultBJZSFX: List<MonitorBJZSFXBean>
    )

    /**
     * Bundle for checkProess: the alarm summary from the first request and the two lists from the
     * second and third. Properties are var and typed non-null.
     */
    data class Container1(
        var resultJKBJFX: MonitorAlarmBean,
        var resultBJXXFX: List<MonitorBJXXFXBean>,
        var resultBJZSFX: List<MonitorBJZSFXBean>
    )

    /**
     * Bundle for checkProess22, in request order: summary, BJXXFX2 list, BJFX bean and BJFX
     * detail.
     */
    data class Container21(
        var resultJKBJFX: MonitorAlarmBean,
        var resultBJXXFX: List<MonitorBJXXFX2Bean>,
        var resultBJFX: MonitorBJFXBean,
        var resultBJFXDetail: MonitorBJFXDetailBean
    )

    /**
     * Bundle for checkProess2; it matches Container21 but holds MonitorBJXXFXBean elements.
     */
    data class Container2(
        var resultJKBJFX: MonitorAlarmBean,
        var resultBJXXFX: List<MonitorBJXXFXBean>,
        var resultBJFX: MonitorBJFXBean,
        var resultBJFXDetail: MonitorBJFXDetailBean
    )

    /**
     * Groups a SecurityChepaiBean with a single MonitorBJXXFX3Bean and a detail bean.
     */
    data class Container3(
        var resultChepaiBean: SecurityChepaiBean,
        var resultBJXXFX: MonitorBJXXFX3Bean,
        var resultBJFXDetail: MonitorBJFXDetailBean
    )

    /**
     * Like Container3, but carries a MyFragVehicleBean in place of the SecurityChepaiBean.
     */
    data class Container31(
        var mSecurityChepaiBean: MyFragVehicleBean,
        var resultBJXXFX: MonitorBJXXFX3Bean,
        var resultBJFXDetail: MonitorBJFXDetailBean
    )

    /**
     * Like Container3, with the detail bean replaced by a list of MonitorBJZSFXBean.
     */
    data class Container4(
        var resultChepaiBean: SecurityChepaiBean,
        var resultBJXXFX: MonitorBJXXFX3Bean,
        var resultBJZSFX: List<MonitorBJZSFXBean>
    )

    /**
     * Has Container4's shape, with MyFragVehicleBean as the vehicle part.
     */
    data class Container42(
        var mSecurityChepaiBean: MyFragVehicleBean,
        var resultBJXXFX: MonitorBJXXFX3Bean,
        var resultBJZSFX: List<MonitorBJZSFXBean>
    )

    /**
     * Container5, Container6 and Container7 each wrap one list, of MonitorBJXXFXBean,
     * MonitorBJXXFX2Bean and MonitorTJFXRRBean respectively.
     */
    data class Container5(

        var resultTJFXDD: List<MonitorBJXXFXBean>

    )

    data class Container6(

        var resultTJFXCC: List<MonitorBJXXFX2Bean>

    )

    data class Container7(

        var resultTJFXYY: List<MonitorTJFXRRBean>

    )

    /**
     * Created on first use, so it is available to every request method even though it is declared
     * after them. lazy's default mode is synchronized, so concurrent first calls still share one
     * instance.
     */
    val repository by lazy { MonitorRepository() }
    /**
     * Also lazy, so it is built only when first read.
     */
    val repositorySecurity by lazy { SecurityRepository() }

    /**
     * Declared last, but initialized during construction like the other fields, so it exists
     * before any method is called.
     */
    val mNoticeMsgData1 = MutableLiveData<NoticeMsgData1>()
}
