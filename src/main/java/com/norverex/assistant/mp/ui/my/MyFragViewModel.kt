/*
 * Runs the requests behind the "my" screen and its sub-pages inside one Android view model. Most
 * public methods follow one shape: start a coroutine with the base class's launch, fetch a
 * response on Dispatchers.IO, then pass that response to executeResponse with a success block and
 * a failure block. The fetch and the two blocks are small helper functions, or callable objects
 * built with this view model, and through it they reach the four lazily built repositories and the
 * many MutableLiveData fields the UI observes. Results reach the screen only through those
 * LiveData fields. Each call is its own coroutine, so when two calls write the same LiveData, the
 * one that finishes last leaves its value. The helpers at the end build OkHttp JSON and multipart
 * request bodies.
 */
package com.norverex.assistant.mp.ui.my

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.datas.MaintainDetailListData
import com.norverex.assistant.mp.data.datas.MaintainListData
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.NoticeBadgeData
import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.datas.OtherCostBean
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.datas.SalaryItemBean
import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.WorkDaysBean
import com.norverex.assistant.mp.data.origin.remote.BusinessRepository
import com.norverex.assistant.mp.data.origin.remote.LoginRepository
import com.norverex.assistant.mp.data.origin.remote.MyFragRepository
import com.norverex.assistant.mp.data.origin.remote.VehicleRepository
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.bean.RootDriverCompany
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.LuYunUploadResponse
import com.norverex.assistant.mp.data.datas.Record49
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import com.norverex.assistant.mp.data.datas.MyFragUploadBean
import java.io.File
import okhttp3.MultipartBody
import kotlin.jvm.internal.Ref


class MyFragViewModel : BaseViewModel() {

    /**
     * Each repository is created on first access and then reused. Kotlin's default lazy is
     * synchronized, so a first touch from an IO-thread helper racing one from the main thread
     * still produces a single instance.
     */
    val repositoryBusiness by lazy { BusinessRepository() }
    val repository by lazy { MyFragRepository() }
    val repositoryVehicle by lazy { VehicleRepository() }
    val repositoryLogin by lazy { LoginRepository() }

    /**
     * Holds a Container3, which pairs a list of MyFragUploadBean with an untyped upload result.
     * Observers receive both parts in one update rather than two separate values that could arrive
     * out of step.
     */
    val mapInitValues3 = MutableLiveData<Container3>()
    val mContainer = MutableLiveData<MyFragUserBean>()
    /**
     * Declared var, unlike its neighbours. Assigning a new MutableLiveData here would leave
     * observers attached to the old instance, and they would then get no further updates.
     */
    var mNeedDoBean = MutableLiveData<NeedDoBean>()
    val mStr = MutableLiveData<String>()
    /**
     * getmyinfo writes its failure text here. Because it is LiveData, it keeps its last value, so
     * an observer that attaches later, for example after a configuration change, is handed that
     * old message again at once.
     */
    val errMsg = MutableLiveData<String>()
    val mMyFragVehicleBean = MutableLiveData<MyFragVehicleBean>()
    val mQRCodeData = MutableLiveData<QRCodeData>()
    val mQRCodeData1 = MutableLiveData<QRCodeData>()

    //燃油数据
    val mFuelStatWayBean = MutableLiveData<FuelStatWayBean>()
    /**
     * Fields typed MutableLiveData<Any> accept whatever the response data turns out to be.
     * Observers must check or cast the value themselves, because the compiler enforces no type
     * here.
     */
    val mFuelInsertStatWayBean = MutableLiveData<Any>()
    val mFuelFrequencyStatusBean = MutableLiveData<Any>()

    val mScheduleList = MutableLiveData<Any>()
    val mInsert1 = MutableLiveData<Any>()
    val mInsert5 = MutableLiveData<Any>()
    /**
     * Two separate IsDriver channels, so two driver checks can report without one overwriting the
     * value the other screen is watching.
     */
    val mIsDriver = MutableLiveData<IsDriver>()
    val mIsDriver1 = MutableLiveData<IsDriver>()
    val mInsert12 = MutableLiveData<Any>()
    val mInsert2 = MutableLiveData<Any>()
    val mInsert7 = MutableLiveData<Any>()
    val mInsert3 = MutableLiveData<Any>()
    val mInsert4 = MutableLiveData<Any>()
    val mInsert6 = MutableLiveData<Any>()
    val mdeleteAll = MutableLiveData<Any>()
    val mreadAll = MutableLiveData<Any>()
    val mDeleteData = MutableLiveData<ToDoData>()
    val mChangeData = MutableLiveData<ToDoData>()
    val mNoticeMsgData = MutableLiveData<NoticeMsgData>()
    val mNoticeMsgData1 = MutableLiveData<NoticeMsgData1>()
    val mMaintainListData = MutableLiveData<MaintainListData>()
    val mNoticeBadgeData = MutableLiveData<NoticeBadgeData>()
    /**
     * List-valued fields receive a whole list in each update. A new value replaces the previous
     * list rather than being appended to it, so an observer that shows several pages has to merge
     * the lists itself.
     */
    val mFuelFrequencyBean = MutableLiveData<List<FuelFrequencyBean>>()
    val mSalaryBean = MutableLiveData<List<SalaryItemBean>>()
    val mPersonType = MutableLiveData<List<PersonType>>()
    val mOhterCostListBean = MutableLiveData<List<OtherCostBean>>()
    val mWorkDaysBean = MutableLiveData<List<WorkDaysBean>>()
    val mFuelFrequencyItemBean = MutableLiveData<FuelFrequencyBean>()

    val mFinishData = MutableLiveData<FinishData>()
    val mMaintainDetailListData = MutableLiveData<MaintainDetailListData>()
    val mRecord48 = MutableLiveData<Record48>()
    val mInspectSetingBean = MutableLiveData<InspectSetingBean>()
    val mMyInfo = MutableLiveData<MyInfoBean>()
    val mMyInvatationHomeData = MutableLiveData<MyInvatationHomeData>()
    val mMyIntergralData = MutableLiveData<MyIntergralData>()
    val uploadActions = MutableLiveData<List<UploadFileData>>()
    val mRegisterUser = MutableLiveData<Any>()
    val mRegisterUser1 = MutableLiveData<Any>()
    val myzm2 = MutableLiveData<Any>()


    val mfather = MutableLiveData<Any>()
    val mphoneUpdate = MutableLiveData<Any>()

    val mMyInvitationData = MutableLiveData<MyInvitationData>()
    val mMyInvitationData1 = MutableLiveData<MyInvitationData>()
    val mMyIntergralData1 = MutableLiveData<MyInvitationData>()
    val mMyIntergralData2 = MutableLiveData<MyInvitationData>()
    val mConsumptionPoints = MutableLiveData<MyInvitationData>()
    val mNoticeData = MutableLiveData<ToDoData>()
    val mRecord30 = MutableLiveData<Record30>()
    val mScheduleDetailData = MutableLiveData<ScheduleDetailData>()
    val mInsert = MutableLiveData<Any>()
    val mTempToken = MutableLiveData<String>()
    fun checkProcessDriver(uid: String) {
        launch {
            // The request object is built with this view model and uid, then run through its
            // invoke operator with (). withContext suspends the coroutine until it returns, then
            // resumes on the context launch started with, and that is where executeResponse and
            // its handlers run.
            val resultPersonal = withContext(Dispatchers.IO) { CheckProcessDriverRequest(this@MyFragViewModel, uid)() }
            // Success and failure go to separate LiveData, so an observer of mContainer never sees
            // the failure case. It must watch errMsg for that, and errMsg holds only the error of
            // the latest failed call.
            executeResponse(resultPersonal, { CheckProcessDriverData(this@MyFragViewModel, resultPersonal)() }, { CheckProcessDriverError(this@MyFragViewModel, resultPersonal)() })
        }
    }

    fun getmyinfo() {
        launch {
            // The first call here also creates MyFragRepository, on the IO thread, because of the
            // lazy delegate.
            val result = withContext(Dispatchers.IO) { repository.getmyinfo() }
            // Both lambdas capture result. On success, the whole data object replaces mMyInfo's
            // value. On failure, only errMsg changes, so mMyInfo keeps whatever it held before.
            executeResponse(result, { mMyInfo.value = result.data }, { errMsg.value = result.msg })
        }
    }

    /**
     * Launches the requests that load and update the user's profile and driver
     * status, and passes each response on to its success or failure handler.
     */


    fun getTenantMyInfo(){
        // Unlike checkProcessDriver, the fetch and both handlers here are called as plain
        // functions that take the response, not as objects built with this view model.
        launch {
            val response  = withContext(Dispatchers.IO) {
                tenantMyInfoFetch()
            }
            executeResponse(response, {
                tenantMyInfoSuccess(response)
            }, {
                tenantMyInfoError(response)
            })
        }
    }

    fun tenantUserMyInfoUpdate(map:HashMap<String,Any>) {
        launch {
            // The caller's map is handed over as is and may be read on the IO thread after this
            // method has returned. A caller that changes the map afterwards cannot be sure whether
            // the request saw the change.
            val response = withContext(Dispatchers.IO) {
                tenantUserMyInfoUpdateResult(map)
            }
            executeResponse(response, {
                tenantUserMyInfoUpdateSuccess(response)
            }, {
                tenantUserMyInfoUpdateError(response)
            }

            )
        }
    }

    fun checkProcessMyInfoUpdate(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestMyInfoUpdate(this@MyFragViewModel, map)
            }
            executeResponse(response, {
                // The success object is built and invoked inside the lambda, so it exists only
                // when that branch is taken. This differs from checkProcessSubmitMaintenance,
                // where the success and error objects are built before the outcome is known.
                CheckProcessMyInfoUpdateSuccessBlock(this@MyFragViewModel, response)()
            }, {
                setMyInfoUpdateErrMsg(this@MyFragViewModel, response)
            })
        }
    }

    fun checkIsDriver(uid: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // The uid goes to the fetch helper unchanged. An empty uid is not rejected here
                // and is sent on as it is.
                checkIsDriverRequest(uid)
            }
            executeResponse(response, {
                checkIsDriverSuccess(response)
            }, {
                checkIsDriverFailure(response)
            })
        }
    }

    fun checkIsDriver1(uid: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Same flow as checkIsDriver, with its own request and handler functions. The two
                // checks can run at the same time without sharing a response.
                checkIsDriver1Request(uid)
            }
            executeResponse(response, {
                checkIsDriver1Success(response)
            }, {
                checkIsDriver1Failure(response)
            })
        }
    }



    fun checkProcessNeedDo() {
        launch {
            // response is declared var but is not reassigned. The helpers receive this view model
            // explicitly as their first argument.
            var response = withContext(Dispatchers.IO) {
                requestNeedDo(this@MyFragViewModel)
            }
            executeResponse(response, {
                setNeedDoBean(this@MyFragViewModel, response)
            },{
                setNeedDoErrMsg(this@MyFragViewModel, response)
            })
        }
    }

    fun checkJoinCompanyInsert(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // The join-company map is forwarded whole. Which keys it needs is decided by the
                // helper and the server, not checked here.
                checkJoinCompanyInsertResultDetails(map)
            }
            executeResponse(response, {
                checkJoinCompanyInsertSuccess(response)
            },{
                checkJoinCompanyInsertFailure(response)
            })
        }
    }


    /**
     * 编辑 - 选择所属公司
     */
    val roleOnCompanyListUI = MutableLiveData<View>()
    fun roleOnCompanyListChoice(view: View) {
        // Assigning value calls LiveData.setValue, which must run on the main thread and throws if
        // called from another thread. The View is passed on unchanged for the observing screen to
        // use.
        roleOnCompanyListUI.value = view
    }

    /**
     * 获取被加签流程
     */
    fun checkProcessNeedSign() {
        // launch( { ... } ) passes the block inside the parentheses. It behaves the same as the
        // trailing-lambda form used by most methods in the class.
        launch(
            {
                val response =
                    withContext(Dispatchers.IO) { requestNeedSign(this@MyFragViewModel) }
                // Like the to-do request, the list goes to mNeedDoBean and a failure to errMsg.
                executeResponse(
                    response,
                    { setNeedSignBean(this@MyFragViewModel, response) },
                    { setNeedSignErrMsg(this@MyFragViewModel, response) }
                )
            }
        )
    }

    /**
     * 上传图片
     */
    fun uploadFile(stringPath: String, type: Int, uid: String) {
        // UploadFileMainAction is built with the path, uid and this view model and invoked
        // directly in the coroutine. No withContext wraps it here, so any move to the IO
        // dispatcher happens inside the action.
        launch(
            {
                // Uploads the picture, then saves its id on the user; both answers land in
                // mapInitValues3, a failure in errMsg.
                UploadFileMainAction(stringPath, uid, this@MyFragViewModel).invoke()
            }
        )
    }

    fun uploadFile2(localMediaList: List<LocalMedia>) {
        // uploadFile2Job is called straight from the coroutine with no withContext around it,
        // unlike the fetch methods. An empty list reaches it unchanged.
        launch(
            {
                // The uploaded files' records land in uploadActions, a failure in errMsg.
                uploadFile2Job(localMediaList)
            }
        )
    }


    /**
     * 获取补充油卡加油方式
     */
    fun checkFuelStatWay() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    // Takes no arguments, so what the request asks for is fixed inside
                    // fuelStatWayCheckProcess.
                    fuelStatWayCheckProcess()
                }
                executeResponse(
                    response,
                    { fuelStatWaySetData(response) },
                    { fuelStatWaySetError(response) }
                )
            }
        )
    }

    /**
     * 获取其他费用
     */
    fun checkOtherCostList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    // A request object built with this view model and invoked with (). The two
                    // handlers below, by contrast, are plain functions given only the response.
                    CheckOtherCostListRequest(this@MyFragViewModel)()
                }
                executeResponse(
                    response,
                    { postOtherCostListData(response) },
                    { postOtherCostListError(response) }
                )
            }
        )
    }

    /**
     * 查询工时统计
     */
    fun checkWorkDays() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    // The work-day fetch takes no arguments. Each result replaces the list in the
                    // work-day handlers' target rather than adding to it.
                    fetchWorkDays()
                }
                executeResponse(
                    response,
                    { publishWorkDays(response) },
                    { publishWorkDaysError(response) }
                )
            }
        )
    }

    /**
     * 获取加油频率列表
     */
    fun checkFuelFrequencyList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    // Both handlers receive the same response object. Choosing between them is
                    // left entirely to executeResponse.
                    fuelFrequencyListCheckProcess()
                }
                executeResponse(
                    response,
                    { checkFuelListData(response) },
                    { checkFuelListError(response) }
                )
            }
        )
    }

    /**
     * 获取司机薪资列表
     */
    fun checkSalaryList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    // The salary list fetch takes no parameters, so paging or filtering, if any,
                    // is not controlled from here.
                    fetchSalaryList()
                }
                executeResponse(
                    response,
                    { showSalaryData(response) },
                    { showSalaryError(response) }
                )
            }
        )
    }

    /**
     * 获取加油频率详情
     */
    fun checkFuelFrequencyItem(id: String) {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    // The id is only passed through. An empty id is not checked and reaches the
                    // request as given.
                    checkFuelItemRequest(id)
                }
                executeResponse(
                    response,
                    { checkFuelItemData(response) },
                    { checkFuelItemError(response) }
                )
            }
        )
    }


    /**
     * 判断列表是否完成
     */
    fun checkFinish() {
        launch {
            val result = withContext(Dispatchers.IO) {
                // Plain request function, but the success branch builds CheckFinishSuccess with
                // this view model and invokes it inside the lambda. The error branch stays a plain
                // function.
                checkFinishRequest()
            }
            // The finished-list data goes to mFinishData, a failure to errMsg.
            executeResponse(result, {
                CheckFinishSuccess(this@MyFragViewModel, result)()
            }, {
                checkFinishError(result)
            })
        }
    }

    /**
     * 获取高级信息
     */
    fun checkProcessMaintenanceDetail(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // Request, data and error steps are all objects built with this view model and the
                // same response. Each is created only when its step runs.
                CheckProcessMaintenanceDetailRequest(this@MyFragViewModel, id)()
            }
            executeResponse(result, {
                CheckProcessMaintenanceDetailData(this@MyFragViewModel, result)()
            }, {
                CheckProcessMaintenanceDetailError(this@MyFragViewModel, result)()
            })
        }
    }

    /**
     * 获取待办信息
     */
    fun checkProcessMaintenanceInfo(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // Same three-object pattern as the maintenance detail call. The id is forwarded
                // unchanged, with no check for an empty value.
                CheckProcessMaintenanceInfoRequestBlock(this@MyFragViewModel, id)()
            }
            executeResponse(result, {
                CheckProcessMaintenanceInfoSuccessBlock(this@MyFragViewModel, result)()
            }, {
                CheckProcessMaintenanceInfoErrorBlock(this@MyFragViewModel, result)()
            })
        }

    }

    /**
     * 结束当前维保项
     */
    fun checkProcessMaintenanceDo(data: Record49) {
        launch {
            // Unlike the other methods, this neither switches to Dispatchers.IO here nor posts any
            // result; the block receives this view model and does both.
            CheckProcessMaintenanceDoBlock(data, this@MyFragViewModel)()
        }
    }

    fun checkInspectSetting(type: String) {
        launch {
            // The type string is forwarded as given. What values it may take is decided by the
            // helper and the server.
            val result = withContext(Dispatchers.IO) {
                inspectSettingCheckProcess(type)
            }
            executeResponse(result, {
                inspectSettingSetData(result)
            }, {
                inspectSettingSetError(result)
            })
        }
    }


    //新增 巡检设置数据
    fun insertInspectSetting(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // This map and the ones taken by updataInspectSetting and insertFrequencyItem
                // allow nullable values, unlike most maps in the class, so null entries are
                // forwarded to the request helper.
                MyFragViewModelInsertInspectSettingResultDetails(this@MyFragViewModel, map)()
            }
            executeResponse(result, {
                MyFragViewModelInsertInspectSettingData(this@MyFragViewModel, result)()
            }, {
                MyFragViewModelInsertInspectSettingError(this@MyFragViewModel, result)()
            })
        }
    }

    //修改巡检设置数据
    fun updataInspectSetting(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // Same nullable-valued map as insertInspectSetting, but handled by plain functions
                // rather than objects.
                updataInspectSettingResult(map)
            }
            executeResponse(result, {
                updataInspectSettingSuccess(result)
            }, {
                updataInspectSettingError(result)
            })
        }
    }

    //新增 频次项数据
    fun insertFrequencyItem(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // Mixes styles: the request is an object built with this view model, while success
                // and error are plain functions given the result.
                MyFragViewModelInsertFrequencyItemResultDetails(this@MyFragViewModel, map)()
            }
            executeResponse(result, {
                insertFrequencySuccess(result)
            }, {
                insertFrequencyError(result)
            })
        }
    }

    /**
     * Launchers that submit and insert maintenance, cost, salary and work-day records, and check
     * vehicle and fuel status. Each one runs a request on the IO dispatcher and hands the response
     * to success or error handlers.
     */


    //完成提车
    fun insertFiniish(map: HashMap<String, Any>) {
        launch {
            val resultDetails = withContext(Dispatchers.IO) {
                // The caller's map is read by the helper on the IO thread, possibly after this
                // method has returned.
                insertFinishDetails(map)
            }
            // executeResponse decides which of the two lambdas runs: the data goes to mInsert5, a
            // failure's text to errMsg.
            executeResponse(resultDetails, {
                insertFinishSuccess(resultDetails)
            }, {
                insertFinishError(resultDetails)
            })
        }
    }

    //保养提交
    fun checkProcessSubmitMaintenance(map: HashMap<String, Any>) {
        launch {
            val resultDetails = withContext(Dispatchers.IO) {
                // The trailing (this) passes withContext's coroutine scope into the object's
                // invoke. By structured concurrency, any coroutine it starts in that scope must
                // finish before withContext returns.
                CheckProcessSubmitMaintenanceRequest(this@MyFragViewModel, map)(this)
            }
            // The success and error objects are passed as function values, not wrapped in lambdas.
            // Both are therefore constructed, each holding resultDetails, before executeResponse
            // picks which one to call.
            executeResponse(resultDetails,
                CheckProcessSubmitMaintenanceSuccess(this@MyFragViewModel, resultDetails),
                CheckProcessSubmitMaintenanceError(this@MyFragViewModel, resultDetails))
        }
    }

    //其他费用
    fun insertOtherCostItem(map: HashMap<String, Any>) {
        launch {
            // One holder shared by both handlers, which read the response when they run.
            val resultDetails = Ref.ObjectRef<LuYunResponse<Any?>>()
            resultDetails.element = withContext(Dispatchers.IO) {
                MyFragViewModelInsertOtherCostItemResultDetails(this@MyFragViewModel, map)()
            }
            executeResponse(resultDetails.element, {
                MyFragViewModelInsertOtherCostItemData(this@MyFragViewModel, resultDetails)()
            }, {
                MyFragViewModelInsertOtherCostItemError(this@MyFragViewModel, resultDetails)()
            })
        }
    }

    //上传薪资
    fun insertSalaty(map: HashMap<String, Any>) {
        launch {
            // Same holder pattern as insertOtherCostItem. element is filled before executeResponse
            // runs, so whichever handler runs reads the finished response through the Ref.
            val resultDetails = Ref.ObjectRef<LuYunResponse<Any?>>()
            resultDetails.element = withContext(Dispatchers.IO) {
                MyFragViewModelInsertSalatyResultDetails(this@MyFragViewModel, map)()
            }
            executeResponse(resultDetails.element, {
                MyFragViewModelInsertSalatyData(this@MyFragViewModel, resultDetails)()
            }, {
                MyFragViewModelInsertSalatyError(this@MyFragViewModel, resultDetails)()
            })
        }
    }

    //排班提交
    fun insertWorkDaysSetting(id: String, tenantId: String, days: String) {
        launch {
            var resultDetails = withContext(Dispatchers.IO) {
                // id, tenantId and days are passed in the same order they arrive. days is a single
                // String, so the caller has to encode several days into that text.
                insertWorkDaysSettingResult(
                    id,
                    tenantId,
                    days
                )
            }
            executeResponse(resultDetails, {
                insertWorkDaysSettingSuccess(resultDetails)
            }, {
                insertWorkDaysSettingError(resultDetails)
            })
        }
    }


    //关闭自动季节保养
    fun checkFuelFrequencyItemStatus(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Only the id is sent. Any status change the request makes is decided by the
                // helper and the server, not by an argument from the caller.
                checkFuelStatusRequest(id)
            }
            executeResponse(response, {
                checkFuelStatusData(response)
            }, {
                checkFuelStatusError(response)
            })
        }
    }


    //更换车辆状态
    fun checkProcessVehicle(vehicleId: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // vehicleId is forwarded unchanged. Nothing here checks that it is non-empty.
                fetchVehicleCheck(vehicleId)
            }
            executeResponse(response, {
                showVehicleData(response)
            }, {
                showVehicleError(response)
            })
        }
    }

    /**
     * Runs QR code checks, schedule insertion, password updates, user cancellation and
     * announcement loading on the IO dispatcher, then passes each response on to
     * its success or failure handler.
     */


    fun checkProcessQRCode() {
        launch {
            // Neither QR method takes arguments. They differ only in which fetch, success and
            // error helpers they call, feeding their separate handler pairs.
            val data = withContext(Dispatchers.IO) { fetchQRCodeProcess() }
            executeResponse(data, { setQRCodeData(data) }, { setQRCodeError(data) })
        }
    }

    fun checkProcessQRCode1() {
        launch {
            val data = withContext(Dispatchers.IO) { fetchQRCodeProcess1() }
            executeResponse(data, { setQRCodeData1(data) }, { setQRCodeError1(data) })
        }
    }

    fun checkProcessAddScheduleInsert(map: Map<String, Any>) {
        launch {
            // Takes a read-only Map, unlike the HashMap parameters elsewhere. The request object
            // receives it together with this view model.
            val data = withContext(Dispatchers.IO) { AddScheduleInsertRequest(this@MyFragViewModel, map)() }
            executeResponse(data, { SetInsertResultAction(this@MyFragViewModel, data)() }, { SetInsertErrorAction(this@MyFragViewModel, data)() })
        }
    }

    fun checkProcessUdpatePassword(userId: String, oldPassword:String, newPassword: String) {
        launch {
            // Both passwords are passed as plain Strings. Nothing here compares them or checks for
            // empty text before the request.
            val data = withContext(Dispatchers.IO) { fetchPasswordUpdateResult(userId, oldPassword, newPassword) }
            // The success handler is an object passed directly, built before the outcome is known,
            // while the failure side is an ordinary lambda.
            executeResponse(data, CheckProcessUdpatePasswordSuccess(this@MyFragViewModel, data), { showPasswordErrorMessage(data) })
        }
    }

    fun checkProcessUserCancel() {
        launch {
            // Takes no arguments, so which user is cancelled is determined inside the fetch
            // helper.
            val data = withContext(Dispatchers.IO) { fetchUserCancelResult() }
            executeResponse(data, { showUserCancelResult(data) }, { showUserCancelError(data) })
        }
    }

    fun checkProcessAnnouncementBadge() {
        launch {
            // The badge request and both handlers are objects built with this view model. Each
            // handler is invoked only inside its own lambda.
            val data = withContext(Dispatchers.IO) { AnnouncementBadgeRequest(this@MyFragViewModel)() }
            executeResponse(data, { SetNoticeBadgeAction(this@MyFragViewModel, data)() }, { SetAnnouncementErrorAction(this@MyFragViewModel, data)() })
        }
    }

    fun checkProcessAnnouncementList(page: Int) {
        launch {
            // The fleet announcements (车队公告), one page.
            val data = withContext(Dispatchers.IO) { ListFetch(this@MyFragViewModel, page).fetch() }
            // These list helpers expose named fetch and update methods rather than invoke, but
            // follow the same build-then-call order.
            executeResponse(data, { ListDataUpdate(this@MyFragViewModel, data).update() }, { ListErrorUpdate(this@MyFragViewModel, data).update() })
        }
    }

    // Each method loads a response on the IO dispatcher, then passes it to a success or failure handler.


    fun deleteAll(type: String) {

        launch {
            val data = withContext(Dispatchers.IO) {
                // The type string is forwarded unchanged. An empty type is not rejected here.
                fetchDeleteAll(type)
            }
            executeResponse(data, {
                publishDeleteAll(data)
            }, {
                publishDeleteAllError(data)
            })

        }

    }

    fun readAll(type: String) {
        launch {
            val data = withContext(Dispatchers.IO) {
                // Mirrors deleteAll: the same type argument, and its own success and error
                // functions.
                readAllCheckProcess(type)
            }
            executeResponse(data, {
                readAllSuccess(data)
            }, {
                readAllError(data)
            })

        }
    }

    fun checkProcessAnnouncementList2(page: Int) {

        launch {
            val data = withContext(Dispatchers.IO) {
                // The notices (通知信息), one page.
                List2Fetch(this@MyFragViewModel, page).fetch()
            }
            // List2DataUpdate and List2ErrorUpdate are built only when their branch runs, each
            // with the same response.
            executeResponse(data, {
                List2DataUpdate(this@MyFragViewModel, data).update()
            }, {
                List2ErrorUpdate(this@MyFragViewModel, data).update()
            })
        }

    }

    //消息
    fun checkProcessNotice(userId: String, current: Int) {

        launch {
            val data = withContext(Dispatchers.IO) {
                // current is forwarded as the page index with userId. Neither value is
                // range-checked or checked for emptiness here.
                fetchCustomResponse(userId, current)
            }
            executeResponse(data, {
                setNoticeData(this@MyFragViewModel, data)
            }, {
                setNoticeErrMsg(this@MyFragViewModel, data)
            })
        }

    }

    fun deleteItem(id: String) {

        launch {
            val data = withContext(Dispatchers.IO) {
                // Only the id is sent. The two handlers below receive the response and nothing
                // else.
                fetchDeleteItem(id)
            }
            executeResponse(data, {
                publishDeleteItem(data)
            }, {
                publishDeleteItemError(data)
            })
        }
    }

    fun changeItem(id: String, status: String) {

        launch {
            val data = withContext(Dispatchers.IO) {
                // id and status are both Strings and are forwarded unchanged. Any check on what
                // status may contain lies outside this method.
                ChangeItemRequest(this@MyFragViewModel, id, status)()
            }
            executeResponse(data, {
                ChangeItemSuccess(this@MyFragViewModel, data)()
            }, {
                ChangeItemError(this@MyFragViewModel, data)()
            })
        }

    }

    fun checkProcessAnnouncementList3(page: Int) {
        launch {
            val data = withContext(Dispatchers.IO) {
                CheckProcessAnnouncementListRequest(this@MyFragViewModel, page)()
            }
            executeResponse(data, {
                // The success branch uses a List3DataUpdate with a named update method, while the
                // error branch uses an invocable object. Both are built from the same data.
                List3DataUpdate(this@MyFragViewModel, data).update()
            }, {
                CheckProcessAnnouncementListError(this@MyFragViewModel, data)()
            })

        }
    }

    fun checkProcessMaintenanceList(page: Int) {
        launch {
            val data = withContext(Dispatchers.IO) {
                // The page number is forwarded unchanged. The request, success and error steps are
                // all objects that take this view model.
                CheckProcessMaintenanceListRequestBlock(this@MyFragViewModel, page)()
            }
            executeResponse(data, {
                CheckProcessMaintenanceListSuccessBlock(this@MyFragViewModel, data)()
            }, {
                CheckProcessMaintenanceListErrorBlock(this@MyFragViewModel, data)()
            })

        }

    }



    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                DetailFetch(this@MyFragViewModel, id).fetch()
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                DetailDataUpdate(this@MyFragViewModel, response).update()
            }, {
                DetailErrorUpdate(this@MyFragViewModel, response).update()
            })
        }
    }

    fun checkProcessScheduleList(selectDate: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                // As in checkProcessSubmitMaintenance, (this) hands the IO scope to the request
                // object.
                CheckProcessScheduleListRequest(this@MyFragViewModel, selectDate)(this)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response,
                CheckProcessScheduleListSuccess(this@MyFragViewModel, response),
                CheckProcessScheduleListError(this@MyFragViewModel, response))
        }
    }

    fun checkInsertFuelStat(map :HashMap<String, Any>) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                // The fuel-stat map is forwarded whole. Its keys are not checked here.
                insertFuelStatCheckProcess(map)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                insertFuelStatSetData(response)
            }, {
                insertFuelStatSetError(response)
            })
        }
    }






    /**
     * 将集合转换成JSON请求体
     */
    fun mapToRequestBody2(params: Map<String, Any?>): RequestBody {

        // A fresh Gson serializes the map. For example, mapOf("page" to 1, "type" to "a") becomes
        // {"page":1,"type":"a"}, with the keys in the map's iteration order.
        val jsonString = Gson().toJson(params)
        // RequestBody.create with a MediaType and a String encodes the text in the charset the
        // media type names, UTF-8 here, so non-ASCII keys and values keep their characters.
        return RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            jsonString
        )
    }





    fun checkProcessScheduleDetail(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                // The request object receives this view model, the id and the IO scope. Success
                // and error objects are built before executeResponse chooses between them.
                CheckProcessScheduleDetailRequest(this@MyFragViewModel, id)(this)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response,
                CheckProcessScheduleDetailSuccess(this@MyFragViewModel, response),
                CheckProcessScheduleDetailError(this@MyFragViewModel, response))
        }
    }


    fun checkProcessScheduleDelete(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                // The id is forwarded unchanged. Success goes to setInsertData, the same setter
                // name as the schedule insert flow.
                fetchScheduleDelete(id)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                setInsertData(response)
            }, {
                setScheduleDeleteError(response)
            })
        }
    }



    //上传保险文件
    fun uploadFileBaoxian(stringPath: String, type: Int,vehicleId: String) {
        launch {
                // The call passes path, vehicleId, type, in a different order from this method's
                // parameters; the job switches to Dispatchers.IO for each of its two requests.
                uploadFileBaoxianJob(stringPath,vehicleId,type)
        }
    }







    fun sendyzm(phone: String, forgot: String,key: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // key is nullable and passed on as is, so callers may pass null. phone and forgot
                // are forwarded exactly as given.
                requestSendyzm(phone, forgot, key)
            }
            executeResponse(response, {
                setRegisterUser(response)
            }, {
                setErrMsgFromSendyzm(response)
            })
        }
    }

    fun sendyzm1() {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Takes no arguments. Compare sendyzm, which needs a phone and a flag, and
                // sendyzm2, which needs a code and a phone.
                requestSendyzm1()
            }
            executeResponse(response, {
                setSendyzm1RegisterUser(response)
            }, {
                setSendyzm1ErrMsg(response)
            })
        }
    }



    fun tempToken() {
        launch {
            // The fetch takes no arguments. The token text is passed from the result to
            // setTempToken, and a failure to setTempTokenErrMsg.
            val result = withContext(Dispatchers.IO) { tempTokenResult() }
            executeResponse(result, {
                setTempToken(result)
            }, {
                setTempTokenErrMsg(result)
            })
        }
    }

    /**
     * 验证码换手机
     */
    fun changephonecode(code: String) {
        launch {
            // The code is forwarded unchanged. Nothing here checks its length or content before
            // the request.
            val result = withContext(Dispatchers.IO) { ChangephonecodeRequest(this@MyFragViewModel, code)() }
            executeResponse(result, {
                ChangephonecodeSuccess(this@MyFragViewModel, result)()
            }, {
                ChangephonecodeError(this@MyFragViewModel, result)()
            })
        }
    }

    /**
     * 检查一个邀请好友界面
     */
    fun checkInvitationHomeData() {
        launch {
            // A plain request function, with an object built with this view model on the success
            // side and a plain function on the failure side.
            val result = withContext(Dispatchers.IO) { checkInvitationHomeDataRequest() }
            executeResponse(result, {
                CheckInvitationHomeDataSuccess(this@MyFragViewModel, result).invoke()
            }, {
                checkInvitationHomeDataFailure(result)
            })
        }
    }


    fun checkIntergralHomeData() {
        launch {
            // All three steps are objects that take this view model. The success and error objects
            // are called with invoke() rather than ().
            val result = withContext(Dispatchers.IO) { CheckIntergralHomeDataRequest(this@MyFragViewModel)() }
            executeResponse(result, {
                CheckIntergralHomeDataSuccess(this@MyFragViewModel, result).invoke()
            }, {
                CheckIntergralHomeDataError(this@MyFragViewModel, result).invoke()
            })
        }
    }

    /**
     * 换手机发验证码
     */
    fun sendyzm2(code: String, phone: String) {
        launch {
            // The parameter order is code, then phone, which is the reverse of sendyzm's
            // phone-first order. Callers must match it.
            val result = withContext(Dispatchers.IO) { requestSendyzm2(code, phone) }
            executeResponse(result, {
                setSendyzm2Value(result)
            }, {
                setSendyzm2ErrMsg(result)
            })
        }
    }

    /**
     * 邀请纪录
     */
    fun checkMyInvitationHistoryList(size: Int, current: Int) {
        launch {
            // size and current are forwarded as page size and page index, unchecked. Zero or
            // negative values reach the request as given.
            val result = withContext(Dispatchers.IO) { fetchMyInvitationHistoryList(size, current) }
            executeResponse(result, {
                postMyInvitationHistoryData(result)
            }, {
                postMyInvitationHistoryError(result)
            })
        }
    }

    /**
     * 获取人员列表
     */
    fun checkPersonList() {
        launch {
            // Person-list request, success and error are all objects built with this view model.
            val result = withContext(Dispatchers.IO) { PersonListRequest(this@MyFragViewModel)() }
            executeResponse(result, {
                SetPersonTypeAction(this@MyFragViewModel, result)()
            }, {
                SetPersonErrorAction(this@MyFragViewModel, result)()
            })
        }
    }

    /**
     * 积分记录
     */
    fun checkIntergralList(size: Int, current: Int) {
        launch {
            // Same size and current paging arguments as the invitation history, passed with this
            // view model into a request object.
            val result = withContext(Dispatchers.IO) { CheckIntergralListRequest(this@MyFragViewModel, size, current)() }
            executeResponse(result, {
                CheckIntergralListSuccess(this@MyFragViewModel, result).invoke()
            }, {
                CheckIntergralListError(this@MyFragViewModel, result).invoke()
            })
        }
    }



    /**
     * Its only field is nullable and defaults to null, so Container2() with no arguments is valid.
     */
    data class Container2(
        var myFragBean: MyFragUserBean? = null
    )

    /**
     * 我的积分列表接口
     */
    fun checkIntergralList1(
        size: Int,
        current: Int,
        parentUuId: String,
        searchType: String
    ) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                // The four arguments go to the request object in declared order: size, current,
                // parentUuId, searchType.
                CheckIntergralList1Request(this@MyFragViewModel, size, current, parentUuId, searchType)()
            }

            executeResponse(
                response,
                { CheckIntergralList1Success(this@MyFragViewModel, response).invoke() },
                { CheckIntergralList1Error(this@MyFragViewModel, response).invoke() })
        }
    }

    /**
     * 消费点列表接口
     */
    fun checkConsumptionPoints(
        size: Int,
        current: Int,
        parentUuId: String,
        searchType: String
    ) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                // Same four arguments, in the same order, as checkIntergralList1, but sent through
                // a different request object and handler pair.
                CheckConsumptionPointsRequest(this@MyFragViewModel, size, current, parentUuId, searchType)()
            }

            executeResponse(
                response,
                { CheckConsumptionPointsSuccess(this@MyFragViewModel, response)() },
                { CheckConsumptionPointsError(this@MyFragViewModel, response)() })
        }
    }

    /**
     * 我的邀请列表接口
     */
    fun checkMyInvitationHistoryList1(
        size: Int,
        current: Int,
        uuId: String
    ) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                // size, current and uuId are forwarded in that order, unchecked.
                fetchMyInvitationList1(size, current, uuId)
            }

            executeResponse(
                response,
                { postMyInvitationListData1(response) },
                { postMyInvitationListError1(response) })
        }
    }

    /**
     * 填写父级邀请码
     */
    fun upFatherData(map: HashMap<String, Any>) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                // The parent-code map is passed as is. Which keys it needs is decided by the
                // helper and the server.
                upFatherDataResult(map)
            }

            executeResponse(
                response,
                { upFatherDataSuccess(response) },
                { upFatherDataError(response) })
        }
    }

    /**
     * 手机号修改
     */
    fun phoneUpdate(phone: String,yzm: String,yzm2: String) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                // phone, yzm and yzm2 reach the helper in the order they were received. Nothing
                // here checks that they are non-empty.
                phoneUpdateResult(phone,yzm,yzm2)
            }

            executeResponse(
                response,
                { phoneUpdateSuccess(response) },
                { phoneUpdateError(response) })
        }
    }

    /**
     * Both fields are non-null and required, with no defaults. Because they are var, changing them
     * on an instance already held in LiveData does not notify observers; only setting or posting a
     * new value does.
     */
    data class Container3(
        var myFragBean: List<MyFragUploadBean>,
        var myUpload: Any
    )

    /**
     * 解析map集合
     */
    fun mapToRequestBody(params: Map<String, Any?>): RequestBody {
        /**
         * Produces the same body as mapToRequestBody2, building a new Gson on each call and using
         * the same JSON UTF-8 media type.
         */
        val gson = Gson()
        val json = gson.toJson(params)
        val mediaType = "application/json;charset=utf-8"
        return RequestBody.create(MediaType.parse(mediaType), json)
    }

    /**
     * 创建 MultipartBody对象
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        // Every file becomes one part under the same key. For example, files a.jpg and b.png with
        // key "file" give two parts named "file", with filenames a.jpg and b.png.
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            // Every part is labelled image/png whatever the file's real type. OkHttp reads the
            // file only when the body is written, so it must still exist when the request is sent.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            // 添加文件部分到 MultipartBody.Builder
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // 设置 MultipartBody 的类型为 FORM
        builder.setType(MultipartBody.FORM)
        // OkHttp's build throws IllegalStateException when no part was added, so an empty fileList
        // fails here.
        return builder.build()
    }
}
