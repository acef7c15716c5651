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


class MyFragViewModel : BaseViewModel() {

    /**
     * Each repository is built on first access. A ViewModel that only calls getmyinfo never
     * constructs the business, vehicle or login repositories.
     */
    val repositoryBusiness by lazy { BusinessRepository() }
    val repository by lazy { MyFragRepository() }
    val repositoryVehicle by lazy { VehicleRepository() }
    val repositoryLogin by lazy { LoginRepository() }

    val mapInitValues3 = MutableLiveData<Container3>()
    val mContainer = MutableLiveData<MyFragUserBean>()
    var mNeedDoBean = MutableLiveData<NeedDoBean>()
    val mStr = MutableLiveData<String>()
    /**
     * Shared by every request in this ViewModel. A later failure overwrites an earlier message,
     * and observers cannot tell which call produced it.
     */
    val errMsg = MutableLiveData<String>()
    val mMyFragVehicleBean = MutableLiveData<MyFragVehicleBean>()
    val mQRCodeData = MutableLiveData<QRCodeData>()
    val mQRCodeData1 = MutableLiveData<QRCodeData>()

    //燃油数据
    val mFuelStatWayBean = MutableLiveData<FuelStatWayBean>()
    val mFuelInsertStatWayBean = MutableLiveData<Any>()
    val mFuelFrequencyStatusBean = MutableLiveData<Any>()

    val mScheduleList = MutableLiveData<Any>()
    val mInsert1 = MutableLiveData<Any>()
    val mInsert5 = MutableLiveData<Any>()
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
    /**
     * The uid is passed to the repository unchanged, with no check here for an empty value.
     */
    fun checkProcessDriver(uid: String) {
        launch {
            // Only the repository call runs on the IO dispatcher. When withContext returns,
            // execution is back on the launching context, where the LiveData values below are
            // assigned.
            val resultPersonal = withContext(Dispatchers.IO) { repository.checkProcessDriver(uid) }
            // Success and failure go to separate LiveData, so an observer of mIsDriver never sees
            // the failure case. It must watch errMsg for that, and errMsg holds only the msg of
            // the latest failed call.
            executeResponse(resultPersonal, { mIsDriver.value = resultPersonal.data }, { errMsg.value = resultPersonal.msg })
        }
    }

    /**
     * Each call starts a new request. Overlapping calls are not cancelled, so mMyInfo ends up
     * holding whichever response finished last.
     */
    fun getmyinfo() {
        launch {
            val result = withContext(Dispatchers.IO) { repository.getmyinfo() }
            // LiveData.setValue must be called on the main thread, so this assignment stays
            // outside the withContext block. Moving it inside would run it on an IO thread.
            executeResponse(result, { mMyInfo.value = result.data }, { errMsg.value = result.msg })
        }
    }

    /**
     * Launches the requests that load and update the user's profile and driver
     * status, and passes each response on to its success or failure handler.
     */


    fun getTenantMyInfo(){
        // Every call starts its own coroutine. Repeated calls are not merged or cancelled, so the
        // handlers fire once per call, in whatever order the requests finish.
        launch {
            // The request runs on the IO dispatcher, and the handlers run after withContext
            // returns, back on the launching context.
            val response  = withContext(Dispatchers.IO) {
                tenantMyInfo()
            }
            // executeResponse picks the handler, and each handler receives the whole response.
            executeResponse(response, {
                onTenantMyInfoSuccess(response)
            }, {
                onTenantMyInfoFailure(response)
            })
        }
    }

    /**
     * The map goes to the request as given; no keys are checked here.
     */
    fun tenantUserMyInfoUpdate(map:HashMap<String,Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                tenantUserMyInfoUpdate1(map)
            }
            executeResponse(response, {
                onTenantUserMyInfoUpdateSuccess(response)
            }, {
                onTenantUserMyInfoUpdateFailure(response)
            }

            )
        }
    }

    fun checkProcessMyInfoUpdate(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessMyInfoUpdate1(map)
            }
            executeResponse(response, {
                onCheckProcessMyInfoUpdateSuccess(response)
            }, {
                onCheckProcessMyInfoUpdateFailure(response)
            })
        }
    }

    fun checkIsDriver(uid: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkIsDriverResult(uid)
            }
            executeResponse(response, {
                onCheckIsDriverSuccess(response)
            }, {
                onCheckIsDriverFailure(response)
            })
        }
    }

    /**
     * Same flow as checkIsDriver but with a separate request and handlers, so both can run for one
     * uid independently.
     */
    fun checkIsDriver1(uid: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkIsDriver0(uid)
            }
            executeResponse(response, {
                onCheckIsDriver1Success(response)
            }, {
                onCheckIsDriver1Failure(response)
            })
        }
    }



    fun checkProcessNeedDo() {
        launch {
            var response = withContext(Dispatchers.IO) {
                checkProcessNeedDoResult()
            }
            executeResponse(response, {
                onCheckProcessNeedDoSuccess(response)
            },{
                onCheckProcessNeedDoFailure(response)
            })
        }
    }

    fun checkJoinCompanyInsert(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkJoinCompanyInsertDetails( map)
            }
            executeResponse(response, {
                onCheckJoinCompanyInsertSuccess(response)
            },{
                onCheckJoinCompanyInsertFailure(response)
            })
        }
    }


    /**
     * 编辑 - 选择所属公司
     */
    val roleOnCompanyListUI = MutableLiveData<View>()
    fun roleOnCompanyListChoice(view: View) {
        // Setting value directly means this must be called on the main thread. Observers receive
        // the View itself rather than any data taken from it.
        roleOnCompanyListUI.value = view
    }

    /**
     * 编辑 - 获取 - 选择车队 / 选择司机所属公司
     */
    val rootDriverCompanyResult = MutableLiveData<List<RootDriverCompany>>()
    fun getRootDriverCompany() {
        executeSimple({
            val response = repository.getRootDriverCompany()
            // Only the list inside data is posted. On failure nothing is posted, so observers keep
            // whatever list they last received.
            executeResponse(
                response,
                { rootDriverCompanyResult.value = response.data.list },
                {}
            )
        })
    }

    /**
     * 获取被加签流程
     */
    val checkProcessNeedSignResult = MutableLiveData<LuYunResponse>()
    fun checkProcessNeedSign() {
        launch(
            {
                // The repository call runs on the IO dispatcher. The LiveData is set only after
                // withContext returns, on the coroutine's own dispatcher, because value may only
                // be set from the main thread.
                val response =
                    withContext(Dispatchers.IO) { repository.checkProcessNeedSign() }
                // Both branches post the response, so observers hear back even on failure and must
                // check the result themselves. The other requests in this class post nothing when
                // they fail.
                executeResponse(
                    response,
                    { checkProcessNeedSignResult.value = response },
                    { checkProcessNeedSignResult.value = response }
                )
            }
        )
    }

    /**
     * 上传图片
     */
    val uploadFileResult = MutableLiveData<LuYunUploadResponse>()
    fun uploadFile(stringPath: String, type: Int, uid: String) {
        launch(
            {
                // This request is made without switching to the IO dispatcher. A failed upload
                // posts nothing, so observers of uploadFileResult are not told of it.
                val response = repository.uploadFile(stringPath, uid)
                executeResponse(response, { uploadFileResult.value = response }, {})
            }
        )
    }

    val uploadToOssResult = MutableLiveData<LuYunResponse>()
    fun uploadFile2(localMediaList: List<LocalMedia>) {
        launch(
            {
                // A failed upload posts nothing, so observers of uploadToOssResult are never told
                // of the failure.
                val response = repository.uploadFile2(localMediaList)
                executeResponse(response, { uploadToOssResult.value = response }, {})
            }
        )
    }


    /**
     * 获取补充油卡加油方式
     */
    val checkFuelStatWayChepaiResult = MutableLiveData<LuYunResponse>()
    fun checkFuelStatWay() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkFuelStatWayChepai()
                }
                executeResponse(
                    response,
                    { checkFuelStatWayChepaiResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取其他费用
     */
    val getOtherCostChepaiResult = MutableLiveData<LuYunResponse>()
    fun checkOtherCostList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkOtherCostListChepai()
                }
                executeResponse(
                    response,
                    { getOtherCostChepaiResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 查询工时统计
     */
    val checkWorkDaysResult = MutableLiveData<LuYunResponse>()
    fun checkWorkDays() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkWorkDaysChepai()
                }
                executeResponse(
                    response,
                    { checkWorkDaysResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取加油频率列表
     */
    val checkFuelFrequencyListResult = MutableLiveData<LuYunResponse>()
    fun checkFuelFrequencyList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkFuelFrequencyListChepai()
                }
                executeResponse(
                    response,
                    { checkFuelFrequencyListResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取司机薪资列表
     */
    val checkSalaryListResult = MutableLiveData<LuYunResponse>()
    fun checkSalaryList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkSalaryListChepai()
                }
                executeResponse(
                    response,
                    { checkSalaryListResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取加油频率详情
     */
    val checkFuelFrequencyItemResult = MutableLiveData<LuYunResponse>()
    fun checkFuelFrequencyItem(id: String) {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkFuelFrequencyItemChepai(id)
                }
                executeResponse(
                    response,
                    { checkFuelFrequencyItemResult.value = response },
                    {}
                )
            }
        )
    }


    /**
     * 判断列表是否完成
     */
    fun checkFinish() {
        launch {
            // The call runs on Dispatchers.IO so the coroutine's own dispatcher is not blocked;
            // the result is checked only after it returns.
            val result = withContext(Dispatchers.IO) {
                MyUseCase.checkProcessChepai()
            }
            // Both branches post the whole result, so error observers get the response itself, not
            // just a flag.
            result.executeResponse({
                // postValue works from any thread, but if two posts land before the main thread
                // runs, observers see only the latest.
                getCheckFinishSuccess().postValue(result)
            }, {
                getCheckFinishError().postValue(result)
            })
        }
    }

    /**
     * 获取高级信息
     */
    fun checkProcessMaintenanceDetail(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // Detail and info make the identical call and differ only in which LiveData pair
                // receives the result.
                MyUseCase.checkProcessChepai(id)
            }
            result.executeResponse({
                checkProcessMaintenanceDetailSuccess.postValue(result)
            }, {
                checkProcessMaintenanceDetailError.postValue(result)
            })
        }
    }

    /**
     * 获取待办信息
     */
    fun checkProcessMaintenanceInfo(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.checkProcessChepai(id)
            }
            result.executeResponse({
                checkProcessMaintenanceInfoSuccess.postValue(result)
            }, {
                checkProcessMaintenanceInfoError.postValue(result)
            })
        }

    }

    /**
     * 结束当前维保项
     */
    fun checkProcessMaintenanceDo(data: Record49) {
        launch {
            // Unlike the other methods, this neither switches to Dispatchers.IO here nor posts any
            // result; the use case receives this view model instead.
            MyUseCase.checkProcessMaintenanceDo(data, this@MyFragViewModel)
        }
    }

    fun checkInspectSetting(type: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // The type goes through the same single-argument lookup that the detail and info
                // methods call with an id.
                MyUseCase.checkProcessChepai(type)
            }
            result.executeResponse({
                checkInspectSettingSuccess.postValue(result)
            }, {
                checkInspectSettingError.postValue(result)
            })
        }
    }


    //新增 巡检设置数据
    fun insertInspectSetting(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.insertInspectSettingDetails(map)
            }
            result.executeResponse({
                insertInspectSettingSuccess.postValue(result)
            }, {
                insertInspectSettingError.postValue(result)
            })
        }
    }

    //修改巡检设置数据
    fun updataInspectSetting(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.updataInspectSettingDetails(map)
            }
            result.executeResponse({
                updataInspectSettingSuccess.postValue(result)
            }, {
                updataInspectSettingError.postValue(result)
            })
        }
    }

    //新增 频次项数据
    fun insertFrequencyItem(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.insertFrequencyItemDetails(map)
            }
            result.executeResponse({
                insertFrequencyItemSuccess.postValue(result)
            }, {
                insertFrequencyItemError.postValue(result)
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
        // Each call starts its own coroutine, so two quick calls can finish in either order. The
        // one that completes last sets the holder's final value.
        launch {
            // The repository call runs on the IO dispatcher so the request stays off the caller's
            // thread. withContext suspends until it returns, so the handlers below only ever see a
            // finished response.
            val resultDetails = withContext(Dispatchers.IO) {
                repository.insertFiniishDetails(map)
            }
            // executeResponse decides which of the two lambdas runs. Both of them publish the same
            // response object, so error observers receive the whole response, not just a flag.
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertFiniishSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertFiniishError.value = this
                }
            })
        }
    }

    //保养提交
    fun checkProcessSubmitMaintenance(map: HashMap<String, Any>) {
        launch {
            val resultDetails = withContext(Dispatchers.IO) {
                repository.checkProcessSubmitMaintenanceDetails(map)
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    checkProcessSubmitMaintenanceSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    checkProcessSubmitMaintenanceError.value = this
                }
            })
        }
    }

    //其他费用
    fun insertOtherCostItem(map: HashMap<String, Any>) {
        launch {
            var resultDetails = withContext(Dispatchers.IO) {
                repository.insertOtherCostItemDetails(map)
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertOtherCostItemSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertOtherCostItemError.value = this
                }
            })
        }
    }

    //上传薪资
    fun insertSalaty(map: HashMap<String, Any>) {
        launch {
            var resultDetails = withContext(Dispatchers.IO) {
                repository.insertSalatyDetails(map)
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertSalatySuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertSalatyError.value = this
                }
            })
        }
    }

    //排班提交
    fun insertWorkDaysSetting(id: String, tenantId: String, days: String) {
        launch {
            var resultDetails = withContext(Dispatchers.IO) {
                // Arguments are passed by position, so id, tenantId and days must stay in the
                // repository method's parameter order.
                repository.insertWorkDaysSettingDetails(
                    id,
                    tenantId,
                    days
                )
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertWorkDaysSettingSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertWorkDaysSettingError.value = this
                }
            })
        }
    }


    //关闭自动季节保养
    fun checkFuelFrequencyItemStatus(id: String) {
        launch {
            // This uses the same request-then-publish pattern as the submit methods, with only the
            // id sent.
            val checkProcessChepai = withContext(Dispatchers.IO) {
                repository.checkFuelFrequencyItemStatusDetails(id)
            }
            executeResponse(checkProcessChepai, {
                checkProcessChepai.apply {
                    checkFuelFrequencyItemStatusSuccess.value = this
                }
            }, {
                checkProcessChepai.apply {
                    checkFuelFrequencyItemStatusError.value = this
                }
            })
        }
    }


    //更换车辆状态
    fun checkProcessVehicle(vehicleId: String) {
        launch {
            val checkProcessChepai = withContext(Dispatchers.IO) {
                repository.checkProcessVehicleDetails(vehicleId)
            }
            executeResponse(checkProcessChepai, {
                checkProcessChepai.apply {
                    checkProcessVehicleSuccess.value = this
                }
            }, {
                checkProcessChepai.apply {
                    checkProcessVehicleError.value = this
                }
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
            // withContext suspends until the IO call returns, so executeResponse only ever gets a
            // finished response.
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcess() }
            executeResponse(data, { handleQRCodeSuccess(data) }, { handleQRCodeFailure(data) })
        }
    }

    /**
     * Same repository call as checkProcessQRCode; only the handlers differ, so one check can lead
     * to two different reactions.
     */
    fun checkProcessQRCode1() {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcess() }
            executeResponse(data, { handleQRCode1Success(data) }, { handleQRCode1Failure(data) })
        }
    }

    fun checkProcessAddScheduleInsert(map: Map<String, Any>) {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.resultDetails(map) }
            executeResponse(data, { handleScheduleInsertSuccess(data) }, { handleScheduleInsertFailure(data) })
        }
    }

    fun checkProcessUdpatePassword(userId: String, oldPassword:String, newPassword: String) {
        launch {
            // The three strings select this resultDetails overload; the map form serves schedule
            // insertion and the no-argument form serves user cancellation.
            val data = withContext(Dispatchers.IO) { luyaoRepo.resultDetails(userId, oldPassword, newPassword) }
            executeResponse(data, { handlePasswordUpdateSuccess(data) }, { handlePasswordUpdateFailure(data) })
        }
    }

    fun checkProcessUserCancel() {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.resultDetails() }
            executeResponse(data, { handleUserCancelSuccess(data) }, { handleUserCancelFailure(data) })
        }
    }

    fun checkProcessAnnouncementBadge() {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcessChepai() }
            executeResponse(data, { handleAnnouncementBadgeSuccess(data) }, { handleAnnouncementBadgeFailure(data) })
        }
    }

    fun checkProcessAnnouncementList(page: Int) {
        launch {
            // Passing page selects the paged checkProcessChepai overload; the badge uses the same
            // name with no argument.
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcessChepai(page) }
            executeResponse(data, { handleAnnouncementListSuccess(data) }, { handleAnnouncementListFailure(data) })
        }
    }

    // Each method loads a response on the IO dispatcher, then passes it to a success or failure handler.


    /**
     * Each call starts its own coroutine and cancels none, so two quick calls can finish in either
     * order.
     */
    fun deleteAll(type: String) {

        launch {
            // withContext suspends until the request returns, so executeResponse runs only on a
            // finished response, back on the context launch started with.
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().deleteAll(type)
            }
            // Both handlers get the whole response object, so the failure branch can read its
            // contents too.
            executeResponse(data, {
                deleteAllSuccess(data)
            }, {
                deleteAllFailure(data)
            })

        }

    }

    fun readAll(type: String) {
        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().readAll(type)
            }
            executeResponse(data, {
                readAllSuccess(data)
            }, {
                readAllFailure(data)
            })

        }
    }

    /**
     * page is passed through unchanged, with no range check here.
     */
    fun checkProcessAnnouncementList2(page: Int) {

        launch {
            val data = withContext(Dispatchers.IO) {
                // The three paged lists use getHomeService, while the notice and bulk calls use
                // getHomeService2.
                ApiUtils.getHomeService().weizhanglList(page)
            }
            executeResponse(data, {
                checkProcessAnnouncementList2Success(data)
            }, {
                checkProcessAnnouncementList2Failure(data)
            })
        }

    }

    //消息
    fun checkProcessNotice(userId: String, current: Int) {

        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().noticeList(userId, current)
            }
            executeResponse(data, {
                checkProcessNoticeSuccess(data)
            }, {
                checkProcessNoticeFailure(data)
            })
        }

    }

    fun deleteItem(id: String) {

        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().noticeDelete(id)
            }
            executeResponse(data, {
                deleteItemSuccess(data)
            }, {
                deleteItemFailure(data)
            })
        }
    }

    /**
     * status is sent as given, with no check on its value.
     */
    fun changeItem(id: String, status: String) {

        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().noticeChange(id, status)
            }
            executeResponse(data, {
                changeItemSuccess(data)
            }, {
                changeItemFailure(data)
            })
        }

    }

    fun checkProcessAnnouncementList3(page: Int) {
        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService().chepaiList(page)
            }
            executeResponse(data, {
                checkProcessAnnouncementList3Success(data)
            }, {
                checkProcessAnnouncementList3Failure(data)
            })

        }
    }

    fun checkProcessMaintenanceList(page: Int) {
        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService().weihuList(page)
            }
            executeResponse(data, {
                checkProcessMaintenanceListSuccess(data)
            }, {
                checkProcessMaintenanceListFailure(data)
            })

        }

    }

    /**
     * Each request method fetches inside Dispatchers.IO, then resumes in the launch context and lets
     * executeResponse choose the success or error callback.
     */


    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchAnnouncementDetail(id)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onAnnouncementDetailSuccess(response)
            }, {
                onAnnouncementDetailError(response)
            })
        }
    }

    fun checkProcessScheduleList(selectDate: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchScheduleList(selectDate)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onScheduleListSuccess(response)
            }, {
                onScheduleListError(response)
            })
        }
    }

    fun checkInsertFuelStat(map :HashMap<String, Any>) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                // The caller's map is passed through without copying, so later changes to it can
                // affect this request.
                insertFuelStat(map)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onFuelStatSuccess(response)
            }, {
                onFuelStatError(response)
            })
        }
    }






    /**
     * 将集合转换成JSON请求体
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {

        // A map such as mapOf("a" to 1) becomes {"a":1}, and any value type is serialized by
        // Gson's defaults.
        val jsonString = Gson().toJson(params)
        // OkHttp 3 encodes the string with the charset named in the media type, so the body is
        // sent as UTF-8.
        return RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            jsonString
        )
    }





    fun checkProcessScheduleDetail(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchScheduleDetail(id)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onScheduleDetailSuccess(response)
            }, {
                onScheduleDetailError(response)
            })
        }
    }


    fun checkProcessScheduleDelete(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchScheduleDelete(id)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onScheduleDeleteSuccess(response)
            }, {
                onScheduleDeleteError(response)
            })
        }
    }



    //上传保险文件
    fun uploadFileBaoxian(stringPath: String, type: Int,vehicleId: String) {
        launch {
                // The call passes path, vehicleId, type, in a different order from this method's
                // parameters, and it is not wrapped in withContext(Dispatchers.IO) like the other
                // requests.
                uploadBaoxianFile(stringPath,vehicleId,type)
        }
    }







    fun sendyzm(phone: String, forgot: String,key: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // key may be null and is forwarded as is.
                fetchSmsCode(phone, forgot, key)
            }
            executeResponse(response, {
                onSmsCodeSuccess(response)
            }, {
                onSmsCodeError(response)
            })
        }
    }

    fun sendyzm1() {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchSmsCodeDefault()
            }
            executeResponse(response, {
                onSmsCodeDefaultSuccess(response)
            }, {
                onSmsCodeDefaultError(response)
            })
        }
    }

    /**
     * Each method starts one request and returns nothing; its outcome reaches the UI only through the
     * matching success or failure handler.
     */


    fun tempToken() {
        launch {
            // withContext suspends until the request finishes, so executeResponse only ever sees a
            // completed result, and it runs back in launch's context rather than on the IO pool.
            val result = withContext(Dispatchers.IO) { requestTempToken() }
            // Both branches get the same result object; executeResponse alone decides which one
            // runs.
            executeResponse(result, {
                tempTokenSuccess(result = result)
            }, {
                tempTokenFailure(result = result)
            })
        }
    }

    /**
     * 验证码换手机
     */
    fun changephonecode(code: String) {
        launch {
            // The code is forwarded as given, with no empty or format check here.
            val result = withContext(Dispatchers.IO) { requestChangePhoneCode(code) }
            executeResponse(result, {
                changePhoneCodeSuccess(result = result)
            }, {
                changePhoneCodeFailure(result = result)
            })
        }
    }

    /**
     * 检查一个邀请好友界面
     */
    fun checkInvitationHomeData() {
        launch {
            val result = withContext(Dispatchers.IO) { requestInvitationHomeData() }
            executeResponse(result, {
                invitationHomeDataSuccess(result = result)
            }, {
                invitationHomeDataFailure(result = result)
            })
        }
    }


    fun checkIntergralHomeData() {
        launch {
            val result = withContext(Dispatchers.IO) { requestIntegralHomeData() }
            executeResponse(result, {
                integralHomeDataSuccess(result = result)
            }, {
                integralHomeDataFailure(result = result)
            })
        }
    }

    /**
     * 换手机发验证码
     */
    fun sendyzm2(code: String, phone: String) {
        launch {
            val result = withContext(Dispatchers.IO) { requestSendVerifyCode(code, phone) }
            executeResponse(result, {
                sendVerifyCodeSuccess(result = result)
            }, {
                sendVerifyCodeFailure(result = result)
            })
        }
    }

    /**
     * 邀请纪录
     */
    fun checkMyInvitationHistoryList(size: Int, current: Int) {
        launch {
            // Size and current are passed through unchanged, with no range check.
            val result = withContext(Dispatchers.IO) { fetchInvitationHistory(size, current) }
            executeResponse(result, {
                invitationHistorySuccess(result = result)
            }, {
                invitationHistoryFailure(result = result)
            })
        }
    }

    /**
     * 获取人员列表
     */
    fun checkPersonList() {
        launch {
            val result = withContext(Dispatchers.IO) { fetchPersonList() }
            executeResponse(result, {
                personListSuccess(result = result)
            }, {
                personListFailure(result = result)
            })
        }
    }

    /**
     * 积分记录
     */
    fun checkIntergralList(size: Int, current: Int) {
        launch {
            val result = withContext(Dispatchers.IO) { fetchIntegralList(size, current) }
            executeResponse(result, {
                integralListSuccess(result = result)
            }, {
                integralListFailure(result = result)
            })
        }
    }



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
                checkIntergralList1ResultDetails(size, current,parentUuId,searchType)
            }

            // withContext has already returned here, so executeResponse and its callbacks run on
            // the launching coroutine's context, not on the IO pool; the other request methods
            // follow the same order.
            executeResponse(
                response,
                { checkIntergralList1Success(response) },
                { checkIntergralList1Failure(response) })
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
                checkConsumptionPointsResultDetails(size, current,parentUuId,searchType)
            }

            executeResponse(
                response,
                { checkConsumptionPointsSuccess(response) },
                { checkConsumptionPointsFailure(response) })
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
                checkMyInvitationHistoryList1ResultDetails(size, current,uuId)
            }

            executeResponse(
                response,
                { checkMyInvitationHistoryList1Success(response) },
                { checkMyInvitationHistoryList1Failure(response) })
        }
    }

    /**
     * 填写父级邀请码
     */
    fun upFatherData(map: HashMap<String, Any>) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                upFatherDataResultDetails(map)
            }

            executeResponse(
                response,
                { upFatherDataSuccess(response) },
                { upFatherDataFailure(response) })
        }
    }

    /**
     * 手机号修改
     */
    fun phoneUpdate(phone: String,yzm: String,yzm2: String) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                phoneUpdateResult(phone,yzm,yzm2)
            }

            executeResponse(
                response,
                { phoneUpdateSuccess(response) },
                { phoneUpdateFailure(response) })
        }
    }

    data class Container3(
        var myFragBean: List<MyFragUploadBean>,
        var myUpload: Any
    )

    /**
     * 解析map集合
     */
    fun mapToRequestBody(params: Map<String, Any?>): RequestBody {
        val gson = Gson()
        /**
         * By default Gson leaves out entries whose value is null, so null values in params are
         * dropped from the JSON rather than sent as null.
         */
        val json = gson.toJson(params)
        val mediaType = "application/json;charset=utf-8"
        val requestBody = RequestBody.create(MediaType.parse(mediaType), json)
        return requestBody
    }

    /**
     * 创建 MultipartBody对象
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        // OkHttp's build() throws IllegalStateException when no part was added, so an empty
        // fileList fails here instead of sending an empty form.
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            // Every file is labelled image/png whatever its real type, and all parts share the
            // same key, so the server receives that field repeated once per file.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            // 添加文件部分到 MultipartBody.Builder
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // 设置 MultipartBody 的类型为 FORM
        builder.setType(MultipartBody.FORM)
        // FORM replaces the builder's default multipart/mixed with multipart/form-data; it only
        // has to be set before build().
        return builder.build()
    }
}
