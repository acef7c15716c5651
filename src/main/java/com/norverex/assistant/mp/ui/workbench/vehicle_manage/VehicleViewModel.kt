/*
 * Connects the vehicle, driver, licence, customer, feedback and upload screens of the workbench to
 * VehicleRepository and SecurityRepository, and publishes every answer through LiveData. A request
 * method launches a coroutine and runs one repository call, or two in checkAddVehicleData, inside
 * withContext(Dispatchers.IO) through a small helper function or class. It then passes the
 * LuYunResponse to executeResponse, with a success block that stores response.data in a dedicated
 * MutableLiveData and an error block that stores the error text. Form submissions go through
 * mapToRequestBody2 or mapToRequestBody3, which use Gson to turn a map or list into a JSON request
 * body, and uploads go through filesToMultipartBody. Several flows share one LiveData, notably
 * mInsert, mInsert1, mInsert2 and errMsg, so an observer sees the result of whichever request
 * finished last.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.datas.D
import com.norverex.assistant.mp.data.datas.DataDriver
import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.datas.DriverListData
import com.norverex.assistant.mp.data.datas.DriverNumData
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.datas.DrivingListData
import com.norverex.assistant.mp.data.datas.DrivingTypeListData
import com.norverex.assistant.mp.data.datas.ErrorCodeMsg
import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.datas.IcenseListData
import com.norverex.assistant.mp.data.datas.IcenseTypeListData
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeListData
import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.datas.OtherLisence
import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.datas.WanData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.data.origin.remote.VehicleRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * No state is kept besides the LiveData fields and the two lazily built repositories, and no
 * request method returns a result: a screen observes a field, calls a method and waits for a post.
 * No request method cancels, queues or de-duplicates an earlier call of itself, so overlapping
 * calls write their fields in completion order. Every error block except the phone lookup's writes
 * error_description into errMsg, so a screen that starts several requests cannot tell from errMsg
 * alone which one failed.
 */
class VehicleViewModel : BaseViewModel() {

    //检查
    var mInspectCategoryDetail = MutableLiveData<InspectCategoryDetail>()

    /**
     * Written only by ContainerUpdate after checkAddVehicleData has fetched both dictionaries, so
     * observers receive the vehicle-type list (resultChe) and the fuel-type list (resultRan)
     * together in one Container4, never one without the other.
     */
    var mContainer4 = MutableLiveData<Container4>()

    /**
     * 文件上传
     */
    val uploadAction = MutableLiveData<List<UploadFileData>>()

    /**
     * 多个文件上传
     */
    val uploadAction2 = MutableLiveData<List<UploadFileData>>()

    /**
     * 添加维修记录
     */
    val mInsert = MutableLiveData<Any>()

    /**
     * vir 新增维修记录1
     */
    val mInsertwanc = MutableLiveData<String>()

    /**
     * 保养登记
     */
    val mInsert1 = MutableLiveData<Any>()

    /**
     * Receives the List<CarTeam> of the latest successful checkCarTeam(id) through
     * checkCarTeamSuccess. A later call replaces the list instead of appending to it, and a failed
     * call leaves the old list in place and writes errMsg.
     */
    val mCarTeam = MutableLiveData<List<CarTeam>>()

    /**
     * Filled by checkCartypeList through checkCartypeListSuccess; the request takes no argument,
     * so calling it again only refreshes this one field.
     */
    val mCarTypeList= MutableLiveData<List<CarType>>()

    /**
     * Filled by checkAddZH through ZuhuUpdate; the tenantId behind the list may be null, and it
     * reaches repository.checkAddZH unchanged.
     */
    val mZuhu = MutableLiveData<List<ZuhuData>>()

    /**
     * Written by BeforeTimeUpdate when checkBeforeTime succeeds; the request takes no argument.
     */
    val mBeforeTime = MutableLiveData<BeforeTime>()

    /**
     * Holds the plain lookup of checkCarBrand(code). It is kept apart from mCarBrandTeam1, which
     * receives checkCarBrandSearch results, so a lookup and a search never overwrite each other.
     */
    val mCarBrandTeam = MutableLiveData<List<CarBrand>>()

    /**
     * Filled by checkCarPh(typeCar) through checkCarPhSuccess; the Int typeCar is the only input
     * of the request.
     */
    val mCarPh= MutableLiveData<List<CarPh>>()

    /**
     * Receives only checkCarBrandSearch(code, dictValue) results; shares the CarBrand element type
     * with mCarBrandTeam and mTyreSize, but each field has its own writer.
     */
    val mCarBrandTeam1 = MutableLiveData<List<CarBrand>>()

    /**
     * Tyre sizes from checkTyreSize(code) arrive as List<CarBrand>, the same element type the
     * brand lists use; written only by CheckTyreSizeSuccess.
     */
    val mTyreSize = MutableLiveData<List<CarBrand>>()

    /**
     * Holds the OwnerBean from checkDefultOwnerData(tenantId), posted by showDefultOwner.
     */
    val mOwner = MutableLiveData<OwnerBean>()

    /**
     * Work types from checkWorkType(id). mBumenType below shares the List<WorkType> type but is
     * fed by the department request, so the two lists stay separate.
     */
    val mWorkType = MutableLiveData<List<WorkType>>()

    /**
     * Departments from checkBumen(deptCategory, id), posted by showBumenData.
     */
    val mBumenType = MutableLiveData<List<WorkType>>()

    /**
     * Shared by four success paths: checkProcessDriverLicenseInsert,
     * checkProcessDriverLicenseUpdata, checkProcessDrivingLicense and
     * checkProcessDrivingLicenseUpdate. An observer cannot tell from the value which of them
     * produced it.
     */
    val mInsert2 = MutableLiveData<Any>()

    /**
     * Written only by CheckProcessAllData after checkProcessAll succeeds.
     */
    val mInsert9 = MutableLiveData<Any>()

    val mInsert11 = MutableLiveData<D>()

    /**
     * Holds the SecondOcrData of checkModle, whose map is sent as a JSON body.
     */
    val mInsert5= MutableLiveData<SecondOcrData>()

    /**
     * Written only by CheckUserFeedbackInsertSuccess after checkUserFeedbackInsert succeeds.
     */
    val mInsert3= MutableLiveData<Any>()

    /**
     * Shared by checkProcessDriverInsert (CheckProcessDriverInsertSuccess) and
     * checkProcessDriverUpdate (DriverUpdateSuccessHandler), so an insert and an update land in
     * the same field.
     */
    val mInsertDriver= MutableLiveData<Any>()

    /**
     * Receives only checkProcessDriverInserts results, keeping that variant apart from the plain
     * insert in mInsertDriver.
     */
    val mInsertDriver1= MutableLiveData<Any>()

    /**
     * Receives only checkProcessDriverInsertsss results.
     */
    val mInsertDriver1s= MutableLiveData<Any>()

    /**
     * Filled by checkProcessVehicleList(name).
     */
    val mVehicleListData = MutableLiveData<VehicleListData>()

    /**
     * Filled by checkProcessVehicleDetailTypeList(name) through
     * VehicleViewModelVehicleDetailTypeSetData.
     */
    val mVehicleDetailTypeDataList = MutableLiveData<VehicleDetailTypeDataList>()

    /**
     * Filled by checkProcessVehicleDetailTypeListNew, the variant that also forwards
     * vehicleSource, type, size and current to the repository.
     */
    val mVehicleDetailTypeDataList1 = MutableLiveData<VehicleDetailTypeDataList1>()

    /**
     * 车辆档案详情
     */
    val mAdminVehicleBean = MutableLiveData<AdminVehicleBeanData>()

    /**
     * Holds the BreakNewListData of checkBreakListNew(id).
     */
    val mBreakNewDataList= MutableLiveData<BreakNewListData>()

    /**
     * Holds the detail list of checkBreakListNewDetails(id).
     */
    val mBreakNewDataDetails= MutableLiveData<List<BreakNewListDataDetails>>()

    /**
     * 问题类型 下的人员
     */
    val mPersionList= MutableLiveData<List<PersionData>>()

    /**
     * Holds the CarNumData of checkCarNumList(deptId).
     */
    val mCarNumList= MutableLiveData<CarNumData>()

    /**
     * Written by three success paths: checkProblemList, checkProblemList2(id) and
     * checkProblemDetails(id). All three carry ProblemData, so the last one to finish decides what
     * observers see.
     */
    val mProblemList= MutableLiveData<ProblemData>()

    /**
     * Filled by checkfklx(id) through CheckFklxDataUpdate.
     */
    val mFklx= MutableLiveData<List<Jzd>>()

    /**
     * Filled by checkyhfk(id) through CheckYhfkDataUpdate.
     */
    val mYcmk= MutableLiveData<List<Jzd>>()

    /**
     * Front-page result of OcrImgz. mOcrf below gets the same mOcr type from OcrImgf; only the
     * method called decides which field is written.
     */
    val mOcrz= MutableLiveData<mOcr>()

    /**
     * Result of OcrImgf, posted by OcrImgfSuccess.
     */
    val mOcrf= MutableLiveData<mOcr>()

    /**
     * Result of OcrImgzd, typed mOcrd, because that flow goes through repository.OcrImg rather
     * than OcrImga.
     */
    val mOcrzd= MutableLiveData<mOcrd>()

    /**
     * Result of OcrImgfd, posted by OcrImgfdSuccess.
     */
    val mOcrfd= MutableLiveData<mOcrd>()

    /**
     * Holds the DriverNumData of checkDriverNumList(deptId).
     */
    val mDriverNumList= MutableLiveData<DriverNumData>()

    /**
     * Holds the DriverOcrData of checkDriverLicenseOcr(front).
     */
    val mDriverOcrData= MutableLiveData<DriverOcrData>()

    /**
     * Typed Any because its handler accepts LuYunResponse<out Any?>; it receives whatever
     * checkDriverLicenseOcr2(back) returns as data, and observers must cast it themselves.
     */
    val mDriverOcrData2= MutableLiveData<Any>()

    /**
     * Filled by checkProcessDrivingTypeList(name).
     */
    val mDrivingTypeListData= MutableLiveData<DrivingTypeListData>()

    /**
     * Filled by checkProcessDrivingList(name).
     */
    val mDrivingListData= MutableLiveData<DrivingListData>()

    /**
     * Filled by checkProcessIcenseList(name) through updateIcenseListData.
     */
    val mIcenseListData= MutableLiveData<IcenseListData>()

    /**
     * Filled by checkProcessIcenseTypeList(name) through updateIcenseTypeListData.
     */
    val mIcenseTypeListData= MutableLiveData<IcenseTypeListData>()

    /**
     * One page of checkProcessDriverList(name, page, driverType); each page replaces the previous
     * value.
     */
    val mDriverListData= MutableLiveData<DriverListData>()

    /**
     * The List<Record25> of checkProcessDriverQueryList, published by
     * publishQualificationDriverListData.
     */
    val mDriverListDataNew= MutableLiveData<List<Record25>>()

    /**
     * One page of checkProcessDriverList1, which adds a type argument to the plain driver list.
     */
    val mDriverListData1= MutableLiveData<DataDriver>()

    /**
     * Filled by checkProcessDriverList1Admin, which takes the same four arguments as
     * checkProcessDriverList1 but calls another repository method and yields AdminDriverBeanData.
     */
    val mDriverListDataAdmin = MutableLiveData<AdminDriverBeanData>()

    /**
     * One page of checkProcessDriverLicenseList(name, page).
     */
    val mDriverLicenseListData= MutableLiveData<DriverLicenseListData>()

    /**
     * One page of checkProcessDriverQualificationList(name, page).
     */
    val mDriverQualificationsListData= MutableLiveData<DriverQualificationsListData>()

    /**
     * Filled by checkProcessOtherList(name).
     */
    val mOtherDocumentsListData= MutableLiveData<OtherDocumentsListData>()

    /**
     * Filled by checkProcessOtherTypeList(name).
     */
    val mOtherDocumentsTypeListData= MutableLiveData<OtherDocumentsTypeListData>()

    //认证信息
    val mVehicleOtherPermitDatas= MutableLiveData<List<VehicleOtherPermitData>>()

    /**
     * Single permit from checkProcessOtherVehicleDetailData(id); the list for a whole vehicle goes
     * to mVehicleOtherPermitDatas instead.
     */
    val mVehicleOtherPermitData= MutableLiveData<VehicleOtherPermitData>()

    /**
     * 客户
     */
    val mCustomerListData= MutableLiveData<CustomerListData>()

    /**
     * 车主
     */
    val mApplyUserListData= MutableLiveData<ApplyUserListData>()

    /**
     * Holds the WanData of checkWan(userId).
     */
    val mWanData= MutableLiveData<WanData>()

    /**
     * Shared by checkProcessVehicleDetails and myVehicleDetails; both post VehicleDetailData here,
     * so the later response wins.
     */
    val mVehicleDetailData= MutableLiveData<VehicleDetailData>()

    /**
     * 客户
     */
    val mCustomerDetailData= MutableLiveData<CustomerDetail>()

    /**
     * Customer types from checkCustomerTypeList, posted by showCustomerTypeList.
     */
    val mListDictData= MutableLiveData<List<DictData>>()

    /**
     * Shared by checkProcessDrivingDetails and myDrivingDetails.
     */
    val mDrivingDetailData= MutableLiveData<DrivingDetailData>()

    /**
     * Shared by checkProcessIcenseDetails and myIcenseDetails.
     */
    val mIcenseDetailData= MutableLiveData<IcenseDetailData>()

    /**
     * List result of checkProcessOtherIcenseDetails(id).
     */
    val mOtherIcenseDetailData= MutableLiveData<List<OtherIncenseDetailData>>()

    /**
     * Shared by checkProcessDriverDetails and checkProcessDriverDetails_flag.
     */
    val mDriverDetailData= MutableLiveData<DriverDetailData>()

    /**
     * Shared by checkProcessDriverLicenseDetails and checkProcessDriverLicenseDetails_flag; the
     * non-flag Details1 variant writes mDriverLicenseDetailData1 instead.
     */
    val mDriverLicenseDetailData= MutableLiveData<DriverLicenseDetailData>()

    /**
     * Written only by checkProcessDriverLicenseDetails1.
     */
    val mDriverLicenseDetailData1= MutableLiveData<DriverLicenseDetailData>()

    /**
     * Shared by checkProcessDriverQualificationDetails and its _flag variant, both typed
     * DriverLicenseDetailData.
     */
    val mDriverQualificationDetailData= MutableLiveData<DriverLicenseDetailData>()

    /**
     * Written only by checkProcessDriverQualificationDetails1.
     */
    val mDriverQualificationDetailData1= MutableLiveData<DriverLicenseDetailData>()

    /**
     * 包含errorCode的提示
     */
    val errMsg= MutableLiveData<String>()

    /**
     * Written only when queryUserByPhone fails. It carries the response's code and msg instead of
     * error_description, and errMsg is not touched in that case.
     */
    val errMsgUserByPhone = MutableLiveData<ErrorCodeMsg>()

    /**
     * Filled by checkProcessSelectName3, the one list request here served by repositorySecurity.
     */
    val mSelectNameBean3= MutableLiveData<SelectNameBean3>()

    /**
     * Holds the DeptUser3 found by queryUserByPhone.
     */
    val mDeptUser3= MutableLiveData<DeptUser3>()

    /**
     * lazy takes RepositoryFactory as its initializer because the factory implements () ->
     * VehicleRepository. In Kotlin's default synchronized mode the initializer runs at most once,
     * so every request of this view model shares one VehicleRepository. Within this file each
     * access sits inside a withContext(Dispatchers.IO) block, so the first one builds it off the
     * main thread.
     */
    internal val repository by lazy(RepositoryFactory())

    /**
     * Built by SecurityRepositoryFactory under the same at-most-once lazy rule; in this file it
     * serves only the two dictionaryMap loads of checkAddVehicleData and checkProcessSelectName3.
     */
    internal val repositorySecurity by lazy(SecurityRepositoryFactory())

    // ---- (from VehicleViewModel.2.kt)
    fun checkAddVehicleData() {
        // The two dictionary loads run one after another, not in parallel: the fuel-type request
        // starts only after the vehicle-type response has returned, so the wait is the sum of
        // both.
        launch {
            // VehicleTypeDictionaryLoader asks repositorySecurity.dictionaryMap for the
            // vehicle_type dictionary; its data becomes resultChe of the Container4.
            val b1 = withContext(Dispatchers.IO) {
                VehicleTypeDictionaryLoader(this@VehicleViewModel).invokeSuspend()
            }
            // Logs the string form of the whole first response, whether it succeeded or not.
            LogUtils.d("----------" + b1)

            // The fuel_type dictionary becomes resultRan of the Container4.
            val b2 = withContext(Dispatchers.IO) {
                FuelTypeDictionaryLoader(this@VehicleViewModel).invokeSuspend()
            }
            LogUtils.d("----------" + b2)

            // Both lists go into the container before any error check; it is posted only when
            // neither response carried an error.
            val setList = Container4(b1.data, b2.data)

            // The first response is used if it carries an error; otherwise the second one is used.
            val response = when {
                // If both responses carry errors, the first one is reported to onError.
                !TextUtils.isEmpty(b1.error) -> b1
                TextUtils.isEmpty(b2.error) -> b2
                else -> b2
            }

            // Only the selected response reaches executeResponse, while the success block still
            // publishes both lists through ContainerUpdate. Trace: with b1.error empty and
            // b2.error non-empty, the first branch is false, the second is false and the else
            // yields b2, so AddVehicleErrorUpdate posts b2's error_description.
            executeResponse(
                response,
                { ContainerUpdate(this@VehicleViewModel, setList).invokeSuspend() },
                { AddVehicleErrorUpdate(this@VehicleViewModel, response).invokeSuspend() })
        }
    }

    /**
     * Served by repositorySecurity through VehicleViewModelCheckProcessSelectName3Result; success
     * goes to mSelectNameBean3 and failure to errMsg.
     */
    fun checkProcessSelectName3() {
        launch {
            val b = withContext(Dispatchers.IO) {
                VehicleViewModelCheckProcessSelectName3Result(this@VehicleViewModel).load()
            }
            executeResponse(b, { showSelectNameBean3(this@VehicleViewModel, b) }, { showSelectNameBean3Error(this@VehicleViewModel, b) })
        }
    }

    /**
     * The map becomes a JSON object through mapToRequestBody2 inside the IO block. Success posts
     * to mInsert1, which checkProcessVehicleUptate also writes, so mInsert1 alone does not tell an
     * insert from an update.
     */
    fun checkProcessVehicleInsert(map: HashMap<String, String>) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                checkProcessVehicleInsertResultDetails(map)
            }
            executeResponse(pageList, { setVehicleInsertData(pageList) }, { setVehicleInsertErrMsg(pageList) })
        }
    }

    /**
     * The response is typed LuYunResponse<*>; the handlers read only data and error_description,
     * so the payload type never matters here.
     */
    fun checkProcessVehicleUptate(map: HashMap<String, String>) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                CheckProcessVehicleUpdateResultDetails(map)
            }
            executeResponse(pageList, { checkProcessVehicleUptateSuccess(pageList) }, { checkProcessVehicleUptateError(pageList) })
        }
    }

    /**
     * Sends id to repository.checkCarTeam; a success replaces mCarTeam and a failure writes
     * errMsg.
     */
    fun checkCarTeam(id: String) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                checkCarTeamResultDetails(this@VehicleViewModel, id)
            }
            executeResponse(pageList, { checkCarTeamSuccess(this@VehicleViewModel, pageList) }, { checkCarTeamError(this@VehicleViewModel, pageList) })
        }
    }

    /**
     * Takes no input; the handlers are top-level functions that receive the view model explicitly
     * rather than being extensions.
     */
    fun checkCartypeList() {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                checkCartypeListResultDetails(this@VehicleViewModel)
            }
            executeResponse(
                pageList,
                { checkCartypeListSuccess(this@VehicleViewModel, pageList) },
                { checkCartypeListError(this@VehicleViewModel, pageList) })
        }
    }

    /**
     * ZuhuLoader keeps the nullable tenantId and hands it to repository.checkAddZH as is;
     * ZuhuUpdate or ZuhuErrorUpdate then write mZuhu or errMsg.
     */
    fun checkAddZH(tenantId: String?) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                ZuhuLoader(this@VehicleViewModel, tenantId).invokeSuspend()
            }
            executeResponse(pageList, { ZuhuUpdate(this@VehicleViewModel, pageList).invokeSuspend() }, { ZuhuErrorUpdate(this@VehicleViewModel, pageList).invokeSuspend() })
        }
    }

    /**
     * fetchBeforeTime runs on the IO dispatcher; BeforeTimeUpdate then posts the BeforeTime value.
     */
    fun checkBeforeTime() {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                fetchBeforeTime(this@VehicleViewModel)
            }
            executeResponse(
                pageList,
                { BeforeTimeUpdate(this@VehicleViewModel, pageList).invokeSuspend() },
                { showBeforeTimeError(this@VehicleViewModel, pageList) })
        }
    }

    // ---- (from VehicleViewModel.3.kt)
    // Vehicle reference data checks (brands, plate types, tyre sizes, owners,
    // work types, departments) and a driver insert: each request runs on the IO
    // dispatcher and its response is handed to executeResponse.
    fun checkCarBrand(code: String) {
        // code is the only input; success lands in mCarBrandTeam through checkCarBrandOnSuccess.
        launch {
            val result = withContext(Dispatchers.IO) { checkCarBrandResultDetails(code) }
            executeResponse(result, { checkCarBrandOnSuccess(result) }, { checkCarBrandOnError(result) })
        }
    }

    /**
     * typeCar goes to repository.checkCarPh; success posts the plate list to mCarPh.
     */
    fun checkCarPh(typeCar:Int) {
        launch {
            val result = withContext(Dispatchers.IO) { checkCarPhResultDetails(this@VehicleViewModel, typeCar) }
            executeResponse(result, { checkCarPhSuccess(this@VehicleViewModel, result) }, { checkCarPhError(this@VehicleViewModel, result) })
        }
    }



    /**
     * Both code and dictValue are forwarded in that order; results go to mCarBrandTeam1, never to
     * mCarBrandTeam.
     */
    fun checkCarBrandSearch(code: String,dictValue: String) {
        launch {
            val result = withContext(Dispatchers.IO) { checkCarBrandSearchResultDetails(code, dictValue) }
            executeResponse(result, { checkCarBrandSearchOnSuccess(result) }, { checkCarBrandSearchOnError(result) })
        }
    }

    /**
     * Tyre sizes come back as CarBrand items and are posted to mTyreSize.
     */
    fun checkTyreSize(code: String) {
        launch {
            val result = withContext(Dispatchers.IO) { CheckTyreSizeResultDetails(code) }
            executeResponse(result, { CheckTyreSizeSuccess(result) }, { CheckTyreSizeError(result) })
        }
    }

    /**
     * The tenant's default owner is posted to mOwner by showDefultOwner.
     */
    fun checkDefultOwnerData(tenantId: String) {
        launch {
            val result = withContext(Dispatchers.IO) { fetchDefultOwner(tenantId) }
            executeResponse(result, { showDefultOwner(result) }, { showDefultOwnerError(result) })
        }
    }

    /**
     * Each helper class is built and run in one expression; the trailing () calls its operator
     * invoke, and the instance is discarded afterwards.
     */
    fun checkWorkType(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) { CheckWorkTypeDetails(this@VehicleViewModel, id)() }
            executeResponse(result, { CheckWorkTypeDataUpdate(this@VehicleViewModel, result)() }, { CheckWorkTypeErrorUpdate(this@VehicleViewModel, result)() })
        }
    }

    /**
     * deptCategory and id are forwarded unchanged to repository.checkBumen; success goes to
     * mBumenType.
     */
    fun checkBumen(deptCategory: String, id: String) {
        launch {
            val result = withContext(Dispatchers.IO) { checkBumenResultDetails(deptCategory, id) }
            executeResponse(result, { showBumenData(this@VehicleViewModel, result) }, { showBumenError(this@VehicleViewModel, result) })
        }
    }

    /**
     * The map's values are typed Any, so Gson serializes each by its runtime type: an Int 3
     * becomes the JSON number 3 and a nested map becomes a nested object. Success posts to
     * mInsertDriver, the same field checkProcessDriverUpdate writes.
     */
    fun checkProcessDriverInsert(map: HashMap<String, Any>) {
        launch {
            val result = withContext(Dispatchers.IO) { requestCheckProcessDriverInsert(map) }
            executeResponse(result, { CheckProcessDriverInsertSuccess(this@VehicleViewModel, result)() }, { showCheckProcessDriverInsertError(result) })
        }
    }

    // ---- (from VehicleViewModel.4.kt)
    /**
     * Flows that send driver, license and feedback data and hand the response to
     * [executeResponse] with a success and a failure handler.
     */
    fun checkProcessDriverInserts(map: HashMap<String, Any>) {
        // Same shape as checkProcessDriverInsert but calls repository.checkProcessDriverInserts
        // and posts to mInsertDriver1.
        launch {
            val response = withContext(Dispatchers.IO) {
                requestCheckProcessDriverInserts(map)
            }
            executeResponse(response, {
                showCheckProcessDriverInsertsData(response)
            }, {
                showCheckProcessDriverInsertsError(response)
            })
        }
    }

    /**
     * Calls repository.checkProcessDriverInsertsss and posts to mInsertDriver1s.
     */
    fun checkProcessDriverInsertsss(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestCheckProcessDriverInsertsss(map)
            }
            executeResponse(response, {
                showCheckProcessDriverInsertsssData(response)
            }, {
                showCheckProcessDriverInsertsssError(response)
            })
        }
    }

    /**
     * DriverUpdateFetcher serializes the map and calls repository.checkProcessDriverUpdate;
     * success shares mInsertDriver with the plain driver insert.
     */
    fun checkProcessDriverUpdate(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                DriverUpdateFetcher(this@VehicleViewModel, map).fetch()
            }
            executeResponse(response, {
                DriverUpdateSuccessHandler(this@VehicleViewModel, response).handle()
            }, {
                DriverUpdateErrorHandler(this@VehicleViewModel, response).handle()
            })
        }
    }

    /**
     * Unlike the other requests, failure goes to errMsgUserByPhone as an ErrorCodeMsg built from
     * the response's code and msg. A screen that watches only errMsg sees nothing when this lookup
     * fails.
     */
    fun queryUserByPhone(phone: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryUserByPhoneResultDetails(phone)
            }
            executeResponse(response, {
                showQueryUserByPhone(response)
            }, {
                showQueryUserByPhoneError(response)
            })
        }
    }

    /**
     * The serialized map goes to repository.checkProcessDriverLicenseInsert; success posts to
     * mInsert2 and failure to errMsg.
     */
    fun checkProcessDriverLicenseInsert(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                CheckProcessDriverLicenseInsertResultDetails(this@VehicleViewModel, map)()
            }
            executeResponse(response, {
                checkProcessDriverLicenseInsertData(response)
            }, {
                checkProcessDriverLicenseInsertError(response)
            })
        }
    }

    /**
     * The feedback map is serialized to JSON; success is posted to mInsert3, which no other flow
     * in this file writes.
     */
    fun checkUserFeedbackInsert(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                CheckUserFeedbackInsertResultDetails(map)
            }
            executeResponse(response, {
                CheckUserFeedbackInsertSuccess(response)
            }, {
                CheckUserFeedbackInsertError(response)
            })
        }
    }

    /**
     * The result lands in mInsert2, while the similarly named checkProcessDriverLicenseUpdate
     * posts to mInsert; callers must observe the field that matches the method they call.
     */
    fun checkProcessDriverLicenseUpdata(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                CheckProcessDriverLicenseUpdataResultDetails(this@VehicleViewModel, map)()
            }
            executeResponse(response, {
                CheckProcessDriverLicenseUpdataSuccess(this@VehicleViewModel, response)()
            }, {
                CheckProcessDriverLicenseUpdataError(this@VehicleViewModel, response)()
            })
        }
    }

    // ---- (from VehicleViewModel.5.kt)
    fun checkProcessDriverQualificationInsert(map: HashMap<String, String>) {
        // Serializes the map in fetchDriverQualificationInsert; success goes to mInsert through
        // showInsertResult.
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchDriverQualificationInsert(map)
            }
            executeResponse(response, {

                showInsertResult(response)

            }, { showInsertError(response) })
        }
    }

    /**
     * Calls repository.checkProcessDriverQualificationUpdata; success shares mInsert with the
     * other qualification writes.
     */
    fun checkProcessDriverQualificationUpdata(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestQualificationUpdata(map)
            }
            executeResponse(response, {

                showUpdataData(response)

            }, { showUpdataError(response) })
        }
    }

    /**
     * Calls repository.checkProcessDriverQualificationUpdatas; publishQualificationUpdatasData
     * also posts to mInsert.
     */
    fun checkProcessDriverQualificationUpdatas(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestQualificationUpdatas(map)
            }
            executeResponse(response, {

                publishQualificationUpdatasData(response)

            }, { publishQualificationUpdatasError(response) })
        }
    }

    //行驶证检测
    fun checkProcessDrivingLicense(map: HashMap<String, String>) {
        // Sends the map as JSON to repository.checkProcessDrivingLicense;
        // DrivingLicenseSuccessHandler posts the data to mInsert2.
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDrivingLicenseResult(this@VehicleViewModel, map)
            }
            executeResponse(response, {

                DrivingLicenseSuccessHandler(this@VehicleViewModel, response).handle()

            }, { DrivingLicenseErrorHandler(this@VehicleViewModel, response).handle() })
        }
    }

    /**
     * The map goes through mapToRequestBody2 in checkModleResultDetails; the SecondOcrData answer
     * is posted to mInsert5.
     */
    fun checkModle(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkModleResultDetails(map)
            }
            executeResponse(response, {

                applyCheckModleSuccess(response)

            }, { applyCheckModleError(response) })
        }
    }

    /**
     * Calls repository.checkProcessDrivingLicenseUpdate; success shares mInsert2 with the
     * driving-licence check.
     */
    fun checkProcessDrivingLicenseUpdate(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDrivingLicenseUpdateResult(this@VehicleViewModel, map)
            }
            executeResponse(response, {

                checkProcessDrivingLicenseUpdateSuccess(this@VehicleViewModel, response)

            }, { checkProcessDrivingLicenseUpdateError(this@VehicleViewModel, response) })
        }
    }

    /**
     * CheckProcessAllFetch serializes the map and calls repository.checkProcessAll; the result
     * goes to mInsert9.
     */
    fun checkProcessAll(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                CheckProcessAllFetch(this@VehicleViewModel, map)()
            }
            executeResponse(response, {

                CheckProcessAllData(this@VehicleViewModel, response)()

            }, { CheckProcessAllError(this@VehicleViewModel, response)() })
        }
    }

    // ---- (from VehicleViewModel.6.kt)
    // Submits the vehicle process checks and updates: each method runs a request
    // on the IO dispatcher and hands the response to the success or failure handler.
    fun checkProcessDriverLicenseUpdate( map:HashMap<String,String>){
        // Success goes to mInsert through CheckProcessDriverLicenseUpdateSuccess, unlike
        // checkProcessDriverLicenseUpdata, which posts to mInsert2.
        launch {
            val result=withContext(Dispatchers.IO){
                // map1 names the same HashMap instance and is not a copy, so the body is built
                // from whatever the map holds when the IO block runs.
                val map1=map
                checkProcessDriverLicenseUpdateResultDetails(map1)
            }

            executeResponse(result, {
                CheckProcessDriverLicenseUpdateSuccess(this@VehicleViewModel, result)()
            }, {
                CheckProcessDriverLicenseUpdateError(this@VehicleViewModel, result)()
            })
        }
    }

    /**
     * Serializes the map and calls repository.checkProcessOtherUpdate; success posts the data to
     * mInsert.
     */
    fun checkProcessOtherUpdate( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                checkProcessOtherUpdateResultDetails(this@VehicleViewModel, map1)
            }

            executeResponse(result, {
                CheckProcessOtherUpdateData(this@VehicleViewModel, result)()
            }, {
                CheckProcessOtherUpdateError(this@VehicleViewModel, result)()
            })
        }
    }

    /**
     * requestQualificationUpdate sends the JSON body; publishQualificationUpdateData posts to
     * mInsert.
     */
    fun checkProcessDriverQualificationUpdate( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                requestQualificationUpdate(map1)
            }

            executeResponse(result, {
                publishQualificationUpdateData(result)
            }, {
                publishQualificationUpdateError(result)
            })
        }
    }

    /**
     * OtherInsertRequest serializes the map; success posts to mInsert through OtherInsertSuccess.
     */
    fun checkProcessOtherInsert( map:HashMap<String,Any>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                OtherInsertRequest(this@VehicleViewModel, map1)()
            }

            executeResponse(result, {
                OtherInsertSuccess(this@VehicleViewModel, result)()
            }, {
                OtherInsertError(this@VehicleViewModel, result)()
            })
        }
    }
    /**
     * Takes a list instead of a map; mapToRequestBody3 turns it into a JSON array, for example two
     * OtherLisence items become an array of two objects and an empty list becomes []. Success
     * posts to mInsert.
     */
    fun checkProcessOtherInsert2( other_list:ArrayList<OtherLisence>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=other_list
                CheckProcessOtherInsert2ResultDetails(this@VehicleViewModel, map1)()
            }

            executeResponse(result, {
                OtherInsert2Success(this@VehicleViewModel, result)()
            }, {
                OtherInsert2Error(this@VehicleViewModel, result)()
            })
        }
    }

    /**
     * Serializes the map and calls repository.checkProcessCustomerInsert; success posts to
     * mInsert.
     */
    fun checkProcessCustomerInsert( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                checkProcessCustomerInsertResultDetails(map1)
            }

            executeResponse(result, {
                checkProcessCustomerInsertSuccess(result)
            }, {
                checkProcessCustomerInsertError(result)
            })
        }
    }

    /**
     * Same path as the customer insert but calls repository.checkProcessCustomerUpdata; both post
     * to mInsert.
     */
    fun checkProcessCustomerUpdata( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                checkProcessCustomerUpdataResultDetails(map1)
            }

            executeResponse(result, {
                checkProcessCustomerUpdataSuccess(result)
            }, {
                checkProcessCustomerUpdataError(result)
            })
        }
    }

    // ---- (from VehicleViewModel.7.kt)
    /**
     * Launcher functions that query taxi licence, vehicle list, vehicle detail type
     * and break list data on the IO dispatcher, then hand each response to the
     * shared response handling.
     */
    fun checkProcessTaxiIcense(map: HashMap<String, String>) {
        // The map is serialized to JSON by the load step; success writes mInsert through
        // VehicleViewModelTaxiIcenseSetData.
        launch {
            val response = withContext(Dispatchers.IO) { VehicleViewModelCheckProcessTaxiIcenseDetails(this@VehicleViewModel, map).load() }
            executeResponse(response, { VehicleViewModelTaxiIcenseSetData(this@VehicleViewModel, response).execute() }, { VehicleViewModelTaxiIcenseSetError(this@VehicleViewModel, response).execute() })
        }
    }

    /**
     * Calls repository.checkProcessTaxiIcenseUpdate; its success also writes mInsert, so an insert
     * and an update of the taxi licence look the same to observers.
     */
    fun checkProcessTaxiIcenseUpdate(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) { VehicleViewModelCheckProcessTaxiIcenseUpdateDetails(this@VehicleViewModel, map).load() }
            executeResponse(response, { VehicleViewModelTaxiIcenseUpdateSetData(this@VehicleViewModel, response).execute() }, { VehicleViewModelTaxiIcenseUpdateSetError(this@VehicleViewModel, response).execute() })
        }
    }

    /**
     * Filters by name; the VehicleListData answer replaces mVehicleListData.
     */
    fun checkProcessVehicleList(name: String) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessVehicleListResultDetails(name) }
            executeResponse(response, { checkProcessVehicleListSuccess(response) }, { checkProcessVehicleListError(response) })
        }
    }

    /**
     * Loads the detail-type list for name; success goes to mVehicleDetailTypeDataList.
     */
    fun checkProcessVehicleDetailTypeList(name: String) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessVehicleDetailTypeListResultDetails(name) }
            executeResponse(response, { VehicleViewModelVehicleDetailTypeSetData(this@VehicleViewModel, response).execute() }, { VehicleViewModelVehicleDetailTypeSetError(this@VehicleViewModel, response).execute() })
        }
    }

    /**
     * All five arguments are forwarded unchanged and in order to
     * repository.checkProcessVehicleDetailTypeListNew; no paging state is kept here, so the caller
     * must track current itself.
     */
    fun checkProcessVehicleDetailTypeListNew(vehicleSource: String, type: String, size: Int,current:Int, name_str: String) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessVehicleDetailTypeListNewResultDetails(vehicleSource, type, size, current, name_str) }
            executeResponse(response, { setVehicleDetailTypeDataList1(response) }, { setDetailTypeListErrMsg(response) })
        }
    }

    /**
     * type may be null and is forwarded as is; the AdminVehicleBeanData answer goes to
     * mAdminVehicleBean.
     */
    fun checkProcessVehicleListNew(vehicleSource: String, type: String?, name_str: String) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessVehicleListNewResultDetails(vehicleSource, type, name_str) }
            executeResponse(response, { checkProcessVehicleListNewSuccess(response) }, { checkProcessVehicleListNewError(response) })
        }
    }

    /**
     * Loads the break list for id; success writes mBreakNewDataList.
     */
    fun checkBreakListNew(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) { fetchBreakListNew(this@VehicleViewModel, id) }
            executeResponse(response, { showBreakListNewData(this@VehicleViewModel, response) }, { showBreakListNewError(this@VehicleViewModel, response) })
        }
    }

    // ---- (from VehicleViewModel.8.kt)
    /**
     * Workbench vehicle-management requests that load lists and details on the
     * IO dispatcher and hand each response to the success or failure handlers.
     */
    fun checkPersionPostList() {
        // Takes no input; the person list goes to mPersionList.
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                checkPersionPostListRequest(this@VehicleViewModel)
            }
            executeResponse(resultBase, {
                checkPersionPostListSuccess(this@VehicleViewModel, resultBase)
            }) {
                checkPersionPostListError(this@VehicleViewModel, resultBase)
            }
        }
    }

    fun checkBreakListNewDetails(
        id: String
    ) {
        // Loads the detail list for id; success writes mBreakNewDataDetails.
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                fetchBreakListNewDetails(this@VehicleViewModel, id)
            }
            executeResponse(resultBase, {
                showBreakListNewDetailsData(this@VehicleViewModel, resultBase)
            }) {
                showBreakListNewDetailsError(this@VehicleViewModel, resultBase)
            }
        }
    }

    fun checkCarNumList(
        deptId: String
    ){
        // Counts for deptId land in mCarNumList.
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                checkCarNumListResultDetails(deptId)
            }
            executeResponse(resultBase, {
                checkCarNumListOnSuccess(resultBase)
            }) {
                checkCarNumListOnError(resultBase)
            }

        }

    }

    fun checkProblemList(){
        // First of three flows that write mProblemList; takes no input.
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                checkProblemListRequest(this@VehicleViewModel)
            }
            executeResponse(resultBase, {
                checkProblemListSuccess(this@VehicleViewModel, resultBase)
            }) {
                checkProblemListError(this@VehicleViewModel, resultBase)
            }

        }

    }

    fun checkProblemList2(
        id: String
    ){
        // Writes mProblemList as well; CheckProblemList2Fetch calls
        // repository.checkProblemList2(id).
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                CheckProblemList2Fetch(this@VehicleViewModel, id)()
            }
            executeResponse(resultBase, {
                checkProblemList2Success(this@VehicleViewModel, resultBase)
            }) {
                CheckProblemList2Error(this@VehicleViewModel, resultBase)()
            }

        }

    }

    fun checkProblemDetails(
        id: String
    ){
        // Third writer of mProblemList, loading the details for id.
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                checkProblemDetailsRequest(this@VehicleViewModel, id)
            }
            executeResponse(resultBase, {
                checkProblemDetailsSuccess(this@VehicleViewModel, resultBase)
            }) {
                checkProblemDetailsError(this@VehicleViewModel, resultBase)
            }

        }

    }

    fun checkfklx(
        id: String
    ){
        // Runs CheckFklxDetails and posts the List<Jzd> to mFklx.
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                CheckFklxDetails(this@VehicleViewModel, id)()
            }
            executeResponse(resultBase, {
                CheckFklxDataUpdate(this@VehicleViewModel, resultBase)()
            }) {
                CheckFklxErrorUpdate(this@VehicleViewModel, resultBase)()
            }

        }

    }

    fun checkyhfk(
        id: String
    ){
        // Runs CheckYhfkDetails and posts the List<Jzd> to mYcmk.
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                CheckYhfkDetails(this@VehicleViewModel, id)()
            }
            executeResponse(resultBase, {
                CheckYhfkDataUpdate(this@VehicleViewModel, resultBase)()
            }) {
                CheckYhfkErrorUpdate(this@VehicleViewModel, resultBase)()
            }
        }
    }

    // ---- (from VehicleViewModel.9.kt)
    //bpm 车辆和驾驶人
    //驾驶证正页
    fun OcrImgz(imgFile: String, type: String) {
         // OcrImgzResultDetails calls repository.OcrImga with imgFile and type unchanged; success
         // writes mOcrz.
         launch {
             val response = withContext(Dispatchers.IO){
                 OcrImgzResultDetails(this@VehicleViewModel, imgFile, type)()
             }
             executeResponse(
                 response,
                 {OcrImgzSuccess(this@VehicleViewModel, response)()},
                 {OcrImgzError(this@VehicleViewModel, response)()})
         }
    }

    //驾驶证副页
    fun OcrImgf(imgFile: String, type: String) {
        // Makes the same repository.OcrImga call as OcrImgz with the same arguments; only the
        // result field, mOcrf, differs.
        launch {
            val response = withContext(Dispatchers.IO){
                OcrImgfResultDetails(this@VehicleViewModel, imgFile, type)()
            }
            executeResponse(
                response,
                {OcrImgfSuccess(this@VehicleViewModel, response)()},
                {OcrImgfError(this@VehicleViewModel, response)()})
        }
    }



    //裝卸机驾驶证正页
    fun OcrImgzd(imgFile: String, type: String) {
        // OcrImgResultLoader calls repository.OcrImg, which yields mOcrd; success writes mOcrzd
        // and failure goes through OcrImgzdErrorUpdate.
        launch {
            val response = withContext(Dispatchers.IO){
                OcrImgResultLoader(this@VehicleViewModel, imgFile, type).invokeSuspend()
            }
            executeResponse(
                response,
                {OcrImgzdSuccess(this@VehicleViewModel, response)()},
                {OcrImgzdErrorUpdate(this@VehicleViewModel, response).invokeSuspend()})
        }
    }

    //装卸机驾驶证副页
    fun OcrImgfd(imgFile: String, type: String) {
        // OcrImgfdResultDetails makes the same repository.OcrImg call as OcrImgzd; success writes
        // mOcrfd.
        launch {
            val response = withContext(Dispatchers.IO){
                OcrImgfdResultDetails(this@VehicleViewModel, imgFile, type)()
            }
            executeResponse(
                response,
                {OcrImgfdSuccess(this@VehicleViewModel, response)()},
                {OcrImgfdError(this@VehicleViewModel, response)()})
        }
    }

    //获取正在运输的驾驶员
    fun checkDriverNumList(deptId: String) {
        // deptId goes to repository.checkDriverNumList; success writes mDriverNumList.
        launch {
            val response = withContext(Dispatchers.IO){
                checkDriverNumListResultDetails(deptId)
            }
            executeResponse(
                response,
                {applyCheckDriverNumListSuccess(response)},
                {applyCheckDriverNumListError(response)})
        }
    }

    //执行行程单-获取人员资料
    fun checkDriverLicenseOcr(front: String) {
        // front goes to repository.checkDriverLicenseOcr; the DriverOcrData answer goes to
        // mDriverOcrData.
        launch {
            val response = withContext(Dispatchers.IO){
                checkDriverLicenseOcrResultDetails(front)
            }
            executeResponse(
                response,
                {showDriverOcr(response)},
                {showDriverOcrError(response)})
        }
    }

    fun checkDriverLicenseOcr2(back: String) {
        // back goes to repository.checkDriverLicenseOcr2; the data, typed only as Any?, goes to
        // mDriverOcrData2.
        launch {
            val response = withContext(Dispatchers.IO){
                checkDriverLicenseOcr2ResultDetails(back)
            }
            executeResponse(
                response,
                {applyCheckDriverLicenseOcr2Success(response)},
                {applyCheckDriverLicenseOcr2Error(response)})
        }
    }



    //获取提交行程单列表
    fun checkProcessDriverList(
        name: String,
        page: Int,
        driverType: String?
    ) {
        // name, page and the nullable driverType are forwarded unchanged; the DriverListData page
        // replaces mDriverListData.
        launch {
            val response = withContext(Dispatchers.IO){
                fetchDriverList(name, page, driverType)
            }
            executeResponse(
                response,
                {applyDriverListResult(response)},
                {applyDriverListError(response)})
        }
    }

    // ---- (from VehicleViewModel.10.kt)
    // Loads driver and other vehicle-process lists on the IO dispatcher and hands each
    // response to the matching success or failure handler.
    fun checkProcessDriverQueryList(
        driverType: String?,
        objects: String,
        deptId: String?
    ) {
        launch {
            // DriverQueryListFetcher forwards driverType, objects and deptId in that order, with
            // both nullable values passed as is; success writes mDriverListDataNew.
            val resultDetails = withContext(Dispatchers.IO) { DriverQueryListFetcher(this@VehicleViewModel, driverType, objects, deptId).fetch() }
            executeResponse(resultDetails,
                { publishQualificationDriverListData(resultDetails) },
                { publishQualificationDriverListError(resultDetails) })
        }
    }

    fun checkProcessDriverList1(
        name: String,
        page: Int,
        driverType: String?,
        type: String
    ) {
        // Adds type to the driver list query; the DataDriver answer goes to mDriverListData1.
        launch {
            val resultDetails = withContext(Dispatchers.IO) { fetchDriverList1(name, page, driverType, type) }
            executeResponse(resultDetails,
                { applyDriverList1Result(resultDetails) },
                { applyDriverList1Error(resultDetails) })
        }
    }

    fun checkProcessDriverList1Admin(
        name: String,
        page: Int,
        driverType: String?,
        type: String
    ) {
        // Same arguments as checkProcessDriverList1 but goes through
        // repository.checkProcessDriverList1Admin; success writes mDriverListDataAdmin.
        launch {
            val resultDetails = withContext(Dispatchers.IO) { checkProcessDriverList1AdminResultDetails(name, page, driverType, type) }
            executeResponse(resultDetails,
                { applyAdminDriverListResult(resultDetails) },
                { applyAdminDriverListError(resultDetails) })
        }
    }

    fun checkProcessDriverLicenseList(name: String, page: Int) {
        // Loads page page of licences filtered by name; success writes mDriverLicenseListData.
        launch {
            val resultDetails = withContext(Dispatchers.IO) { CheckProcessDriverLicenseListResultDetails(this@VehicleViewModel, name, page)() }
            executeResponse(resultDetails,
                { CheckProcessDriverLicenseListSuccess(this@VehicleViewModel, resultDetails)() },
                { CheckProcessDriverLicenseListError(this@VehicleViewModel, resultDetails)() })
        }
    }

    fun checkProcessDriverQualificationList(name: String, page: Int) {
        // fetchDriverQualificationList forwards name and page; showListData posts the page to
        // mDriverQualificationsListData.
        launch {
            val resultDetails = withContext(Dispatchers.IO) { fetchDriverQualificationList(name, page) }
            executeResponse(resultDetails,
                { showListData(resultDetails) },
                { showListError(resultDetails) })
        }
    }

    fun checkProcessOtherList(name: String) {
        // Loads other documents filtered by name; CheckProcessOtherListData posts them to
        // mOtherDocumentsListData.
        launch {
            val resultDetails = withContext(Dispatchers.IO) { CheckProcessOtherListResultDetails(this@VehicleViewModel, name)() }
            executeResponse(resultDetails,
                { CheckProcessOtherListData(this@VehicleViewModel, resultDetails)() },
                { CheckProcessOtherListError(this@VehicleViewModel, resultDetails)() })
        }
    }

    fun checkProcessOtherTypeList(name: String) {
        // Loads the other-document types for name; success writes mOtherDocumentsTypeListData.
        launch {
            val resultDetails = withContext(Dispatchers.IO) { CheckProcessOtherTypeListResultDetails(this@VehicleViewModel, name)() }
            executeResponse(resultDetails,
                { CheckProcessOtherTypeListData(this@VehicleViewModel, resultDetails)() },
                { CheckProcessOtherTypeListError(this@VehicleViewModel, resultDetails)() })
        }
    }

    // ---- (from VehicleViewModel.11.kt)
    // Each request is fetched on the IO dispatcher and then handed to the shared response handling.
    fun checkProcessOtherVehicleData(vehicleId: String) {
        // Loads every permit of vehicleId as a list; showOtherPermitDatas posts it to
        // mVehicleOtherPermitDatas.
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                checkProcessOtherVehicleDataResultDetails(this@VehicleViewModel,
                    vehicleId
                )
            }
            executeResponse(luYunResponse, {
                showOtherPermitDatas(this@VehicleViewModel, luYunResponse)
            }, {
                showOtherPermitDataError(this@VehicleViewModel, luYunResponse)
            })
        }
    }

    fun checkProcessOtherVehicleDetailData(id: String) {
        // Loads one permit by id; showOtherPermitData posts it to mVehicleOtherPermitData.
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                checkProcessOtherVehicleDetailDataResultDetails(this@VehicleViewModel,
                    id
                )
            }
            executeResponse(luYunResponse, {
                showOtherPermitData(this@VehicleViewModel, luYunResponse)
            }, {
                showOtherPermitDetailError(this@VehicleViewModel, luYunResponse)
            })
        }
    }

    /**
     * Overlapping calls are neither cancelled nor ordered. Results post in completion order, so a
     * slow earlier page can replace a later one in mCustomerListData.
     */
    fun checkProcessCustomerList(search: String, current: Int) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                checkProcessCustomerListResultDetails(
                    search, current
                )
            }
            executeResponse(luYunResponse, {
                checkProcessCustomerListSuccess(luYunResponse)
            }, {
                checkProcessCustomerListError(luYunResponse)
            })
        }
    }

    fun checkProcessCustomerV1List(search: String, current: Int, type: Int? = null) {
        // type defaults to null and is forwarded as is. Success writes the same mCustomerListData
        // as checkProcessCustomerList, so mixing the two calls leaves the list of whichever
        // finished last.
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                CheckProcessCustomerV1ListRequest(this@VehicleViewModel,
                    search, current, type
                )()
            }
            executeResponse(luYunResponse, {
                CheckProcessCustomerV1ListSuccess(this@VehicleViewModel, luYunResponse)()
            }, {
                CheckProcessCustomerV1ListError(this@VehicleViewModel, luYunResponse)()
            })
        }
    }

    fun checkProcessApplyUserList(current: Int) {
        // Loads page current of the apply-user list; success writes mApplyUserListData.
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                checkProcessApplyUserListResultDetails(current)
            }
            executeResponse(luYunResponse, {
                CheckProcessApplyUserListData(this@VehicleViewModel, luYunResponse)()
            }, {
                CheckProcessApplyUserListError(this@VehicleViewModel, luYunResponse)()
            })
        }
    }

    fun checkWan(
        userId: String
    ) {
        // userId goes to repository.checkWan; the WanData answer goes to mWanData.
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                CheckWanResultDetails(
                    userId
                )
            }
            executeResponse(luYunResponse, {
                CheckWanSuccess(luYunResponse)
            }, {
                CheckWanError(luYunResponse)
            })
        }
    }

    /**
     * The caller's map is passed straight to the insert request, and later changes to it are not
     * isolated from the request.
     */
    fun checkProcessApplyUserInsert(map: HashMap<String, Any>) {
        // Success posts the String data to mInsertwanc and then to mInsert through
        // CheckProcessApplyUserInsertData.
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                CheckProcessApplyUserInsertFetch(this@VehicleViewModel,
                    map
                )()
            }
            executeResponse(luYunResponse, {
                CheckProcessApplyUserInsertData(this@VehicleViewModel, luYunResponse)()
            }, {
                CheckProcessApplyUserInsertError(this@VehicleViewModel, luYunResponse)()
            })
        }
    }

    fun checkProcessDrivingList(name: String) {
        // Loads the driving list for name; success writes mDrivingListData.
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                checkProcessDrivingListResult(this@VehicleViewModel, name)
            }
            executeResponse(luYunResponse, {
                checkProcessDrivingListSuccess(this@VehicleViewModel, luYunResponse)
            }, {
                checkProcessDrivingListError(this@VehicleViewModel, luYunResponse)
            })
        }
    }

    // ---- (from VehicleViewModel.12.kt)
    // Launchers that load vehicle, driver, customer and licence data on the IO dispatcher
    // and pass each response to its success or error handler.
    fun checkProcessDrivingTypeList(name: String) {
        // Named arguments make the success and error block roles explicit; the result goes to
        // mDrivingTypeListData.
        launch {
            val response = withContext(Dispatchers.IO) {
                requestDrivingTypeList(name)
            }
            executeResponse(
                response = response,
                successBlock = {
                    checkProcessDrivingTypeListSuccess(this@VehicleViewModel, response)
                },
                errorBlock = {
                    checkProcessDrivingTypeListError(this@VehicleViewModel, response)
                }
            )
        }
    }

    fun checkProcessIcenseList(name: String) {
        // requestIcenseList forwards name; updateIcenseListData posts the answer to
        // mIcenseListData.
        launch {
            val response = withContext(Dispatchers.IO) {
                requestIcenseList(name)
            }
            executeResponse(
                response = response,
                successBlock = {
                    updateIcenseListData(response)
                },
                errorBlock = {
                    showIcenseListError(response)
                }
            )
        }
    }

    fun checkProcessIcenseTypeList(name: String) {
        // IcenseTypeListRequest forwards name; the answer goes to mIcenseTypeListData.
        launch {
            val response = withContext(Dispatchers.IO) {
                IcenseTypeListRequest(this@VehicleViewModel, name)()
            }
            executeResponse(
                response = response,
                successBlock = {
                    updateIcenseTypeListData(response)
                },
                errorBlock = {
                    showIcenseTypeListError(response)
                }
            )
        }
    }

    fun checkProcessVehicleDetails(id: String?) {
        // id may be null and is forwarded as is; success writes mVehicleDetailData, the same field
        // myVehicleDetails writes.
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessVehicleDetailsResultDetails(id)
            }
            executeResponse(
                response = response,
                successBlock = {
                    setVehicleDetailData(response)
                },
                errorBlock = {
                    setVehicleDetailsErrMsg(response)
                }
            )
        }
    }

    fun myVehicleDetails(id: String?) {
        // Goes through repository.myVehicleDetails via file-private helpers; success also writes
        // mVehicleDetailData.
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchMyVehicleDetails(id)
            }
            executeResponse(
                response = response,
                successBlock = {
                    showMyVehicleDetails(response)
                },
                errorBlock = {
                    showMyVehicleDetailsError(response)
                }
            )
        }
    }

    fun checkCustomerData(id: String) {
        // Loads the customer for id; checkCustomerDataSuccess posts it to mCustomerDetailData.
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchCustomerDetail(id)
            }
            executeResponse(
                response = response,
                successBlock = {
                    checkCustomerDataSuccess(this@VehicleViewModel, response)
                },
                errorBlock = {
                    showCustomerDataError(response)
                }
            )
        }
    }

    fun checkCustomerTypeList() {
        // Takes no input; the List<DictData> goes to mListDictData.
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchCustomerTypeList()
            }
            executeResponse(
                response = response,
                successBlock = {
                    showCustomerTypeList(response)
                },
                errorBlock = {
                    showCustomerTypeListError(response)
                }
            )
        }
    }

    fun checkProcessDriverDetails(id: String) {
        // CheckProcessDriverDetailsRequest forwards id; success writes mDriverDetailData, which
        // the _flag variant writes as well.
        launch {
            val response = withContext(Dispatchers.IO) {
                CheckProcessDriverDetailsRequest(this@VehicleViewModel, id)()
            }
            executeResponse(
                response = response,
                successBlock = {
                    CheckProcessDriverDetailsSuccess(this@VehicleViewModel, response)()
                },
                errorBlock = {
                    CheckProcessDriverDetailsError(this@VehicleViewModel, response)()
                }
            )
        }
    }

    // ---- (from VehicleViewModel.13.kt)
    // Driver checks that load details by id, optionally with a flag, and pass the
    // response on to the success or failure handler.
    fun checkProcessDriverQualificationDetails(id: String) {
        // Success writes mDriverQualificationDetailData, shared with
        // checkProcessDriverQualificationDetails_flag.
        launch {
            val json =
                withContext(Dispatchers.IO) {
                    checkProcessDriverQualificationDetailsResult(id)
                }
            executeResponse(json, { setDriverQualificationDetailData(json) }, { setDriverQualificationError(json) })
        }
    }

    fun checkProcessDriverQualificationDetails_flag(id: String, flag: String) {
        // Passes flag as a second argument to
        // repository.checkProcessDriverQualificationDetails_flag; the answer goes to the same
        // field as the non-flag call.
        launch {
            val json =
                withContext(Dispatchers.IO) {
                    fetchDriverQualificationDetailsFlag(id, flag)
                }
            executeResponse(json, { setDriverQualificationDetailDataFlag(json) }, { setDriverQualificationErrorFlag(json) })
        }
    }

    fun checkProcessDriverQualificationDetails1(id: String) {
        // Calls repository.checkProcessDriverQualificationDetails1; its answer goes to
        // mDriverQualificationDetailData1 and so never overwrites the non-1 detail.
        launch {
            val json =
                withContext(Dispatchers.IO) {
                    checkProcessDriverQualificationDetails1Result(id)
                }
            executeResponse(json, { setDriverQualificationDetailData1(json) }, { setDriverQualificationError1(json) })
        }
    }

    fun checkProcessDriverLicenseDetails_flag(id: String, flag: String) {
        // Calls repository.checkProcessDriverLicenseDetails_flag(id, flag); success writes
        // mDriverLicenseDetailData, shared with the plain licence details.
        launch {
            val json =
                withContext(Dispatchers.IO) {
                    checkProcessDriverLicenseDetailsFlagResultDetails(id, flag)
                }
            executeResponse(json, { checkProcessDriverLicenseDetailsFlagData(json) }, { checkProcessDriverLicenseDetailsFlagError(json) })
        }
    }

    fun checkProcessDriverLicenseDetails(id: String) {
        // Success goes through showDriverLicenseDetailData to mDriverLicenseDetailData.
        launch {
            val json = withContext(Dispatchers.IO) { checkProcessDriverLicenseDetailsResultDetails(id) }
            executeResponse(json, { showDriverLicenseDetailData(json) }, { showDriverLicenseDetailsError(json) })
        }
    }

    fun checkProcessDriverLicenseDetails1(id: String) {
        // Calls repository.checkProcessDriverLicenseDetails1; the answer goes to
        // mDriverLicenseDetailData1 only.
        launch {
            val json =
                withContext(Dispatchers.IO) { checkProcessDriverLicenseDetails1ResultDetails(id) }
            executeResponse(json, { checkProcessDriverLicenseDetails1Data(json) }, { checkProcessDriverLicenseDetails1Error(json) })
        }
    }

    fun checkProcessDriverDetails_flag(id: String, flag: String) {
        // CheckProcessDriverDetailsFlagRequest forwards id and flag; success writes
        // mDriverDetailData, shared with checkProcessDriverDetails.
        launch {
            val json =
                withContext(Dispatchers.IO) { CheckProcessDriverDetailsFlagRequest(this@VehicleViewModel, id, flag)() }
            executeResponse(json, { CheckProcessDriverDetailsFlagSuccess(this@VehicleViewModel, json)() }, { CheckProcessDriverDetailsFlagError(this@VehicleViewModel, json)() })
        }
    }

    // ---- (from VehicleViewModel.14.kt)
    // 数据库驾驶证详情

    fun checkProcessDrivingDetails(id: String?) {
        // DrivingDetailsFetcher forwards the nullable id; success writes mDrivingDetailData.
        launch {
            val response = withContext(Dispatchers.IO) { DrivingDetailsFetcher(this@VehicleViewModel, id).fetch() }

            executeResponse(response, {
                DrivingDetailsSuccessHandler(this@VehicleViewModel, response).handle()
            }, {
                DrivingDetailsErrorHandler(this@VehicleViewModel, response).handle()
            })
        }
    }

    // 我的驾驶证详情

    fun myDrivingDetails(id: String?) {
        // Goes through repository.myDrivingDetails; DrivingDetailsUpdate writes the same
        // mDrivingDetailData as checkProcessDrivingDetails.
        launch {
            val response = withContext(Dispatchers.IO) { fetchMyDrivingDetails(id) }

            executeResponse(response, {
                DrivingDetailsUpdate(this@VehicleViewModel, response)()
            }, {
                showMyDrivingDetailsError(response)
            })
        }
    }

    // 数据库行驶证详情

    fun checkProcessIcenseDetails(id: String?) {
        // requestIcenseDetails forwards the nullable id; success writes mIcenseDetailData.
        launch {
            val response = withContext(Dispatchers.IO) { requestIcenseDetails(id) }

            executeResponse(response, {
                updateIcenseDetailData(response)
            }, {
                showIcenseDetailError(response)
            })
        }
    }

    // 我的行驶证详情

    fun myIcenseDetails(id: String?) {
        // Goes through repository.myIcenseDetails; success shares mIcenseDetailData with
        // checkProcessIcenseDetails.
        launch {
            val response = withContext(Dispatchers.IO) { fetchMyIcenseDetails(id) }

            executeResponse(response, {
                showMyIcenseDetails(response)
            }, {
                showMyIcenseDetailsError(response)
            })
        }
    }

    // 其他行驶证详情

    fun checkProcessOtherIcenseDetails(id: String) {
        // OtherIcenseDetailsRequest forwards id; the List<OtherIncenseDetailData> goes to
        // mOtherIcenseDetailData.
        launch {
            val response = withContext(Dispatchers.IO) { OtherIcenseDetailsRequest(this@VehicleViewModel, id)() }

            executeResponse(response, {
                OtherIcenseDetailsSuccess(this@VehicleViewModel, response)()
            }, {
                OtherIcenseDetailsError(this@VehicleViewModel, response)()
            })
        }
    }

    // 上传图片
    // ---- (from UploadFile.kt)
    /**
     * 上传文件
     */
    fun uploadFile(localMediaList: List<LocalMedia>) {
        // Uses viewModelScope.launch instead of the BaseViewModel launch the other methods use;
        // viewModelScope is cancelled when the view model is cleared, and that ends an upload
        // still in flight.
        viewModelScope.launch {

            LogUtils.d("localMediaList = $localMediaList")

            // One File per LocalMedia, in list order; the File constructor does not touch the
            // disk, so no file is opened or checked for existence at this step.
            val selectedFiles = ArrayList<File>()
            for (p in localMediaList) {
                // Only compressPath is used; any other path the LocalMedia carries is ignored.
                val file = File(p.compressPath)
                selectedFiles.add(file)
            }
            // The multipart body is built on the launching thread, but OkHttp reads the file
            // contents only when the request is written, so the files must still exist when the IO
            // call sends it.
            val multipartBody = filesToMultipartBody(selectedFiles, "files")

            // uploadFileResponse posts the body to repository.uploadFile2, the same endpoint
            // uploadFile2 uses.
            val response = withContext(Dispatchers.IO) {
                //这里会将 UploadFileResponse 中的请求结果返回
                uploadFileResponse(multipartBody)
            }
            TextUtils.isEmpty(response.error)
            // Success writes uploadAction, while uploadFile2's success writes uploadAction2, so
            // the two uploads can have separate observers.
            executeResponse(response, { uploadFileSuccess(response) }, { uploadFileError(response) })

        }
    }

    /**
     * The whole upload sequence lives in uploadMedia2; this method only starts it inside launch.
     */
    fun uploadFile2(localMediaList : List<LocalMedia>) {
        launch {
            uploadMedia2(localMediaList)
        }
    }

    // 车辆与燃料字典列表
    data class Container4(
        var resultChe: List<Dictionary>,
        var resultRan: List<Dictionary>
    )

    // 将文件列表转换成MultipartBody
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        /**
         * The builder's default type is multipart/mixed; setType(MultipartBody.FORM) below turns
         * it into multipart/form-data, and because the type is read at build time, calling it
         * after the parts are added still takes effect.
         */
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            // Every part is labelled image/png whatever the file's real format.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)

            // All files share one form field name. With key "files" and two files a.jpg and b.jpg,
            // the body holds two parts, both named files, with filenames a.jpg and b.jpg.
            builder.addFormDataPart(key, file.name, requestBody)
        }
        builder.setType(MultipartBody.FORM)
        /**
         * An empty file list leaves the builder without parts, and OkHttp's build() throws
         * IllegalStateException in that case, so callers need at least one file.
         */
        return builder.build()
    }

    // map转换成requesBody
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        // A new Gson is created for each call. The map becomes one JSON object, and Gson's
        // defaults drop entries whose value is null, so {"a":"1","b":null} is sent as {"a":"1"}.
        // Because Kotlin's Map is covariant in its value type, HashMap<String, String> callers can
        // pass their maps here directly.
        val json = Gson().toJson(params)

        // OkHttp encodes the JSON string in the charset named by the media type, here UTF-8.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
    }

    fun mapToRequestBody3(other_list: ArrayList<OtherLisence>): RequestBody {
        // Serializes the whole list as a JSON array, one object per OtherLisence in list order.
        val json = Gson().toJson(other_list)

        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
    }

}

// ---- (from AddVehicleErrorUpdate.kt)
internal class AddVehicleErrorUpdate(
    val model: VehicleViewModel,
    val finallyResponse: LuYunResponse<out List<Dictionary>>,
) {

    /**
     * Error block of checkAddVehicleData. The response it receives is b1 when the vehicle-type
     * load reported an error and b2 otherwise, so only one dictionary's error text reaches errMsg.
     * It is declared suspend but never suspends.
     */
    suspend fun invokeSuspend() {

        model.errMsg.value = finallyResponse.error_description

    }

}

// ---- (from ApplyAdminDriverListError.kt)
fun VehicleViewModel.applyAdminDriverListError(response: LuYunResponse<AdminDriverBeanData>) {
    // Error block of checkProcessDriverList1Admin; mDriverListDataAdmin keeps its previous page
    // when this runs.
    errMsg.value = response.error_description
}

// ---- (from ApplyAdminDriverListResult.kt)
fun VehicleViewModel.applyAdminDriverListResult(response: LuYunResponse<AdminDriverBeanData>) {
    // Success block of checkProcessDriverList1Admin; a new page replaces the old value, so any
    // merging across pages is left to the observer.
    mDriverListDataAdmin.value = response.data
}

// ---- (from ApplyDriverList1Error.kt)
fun VehicleViewModel.applyDriverList1Error(response: LuYunResponse<DataDriver>) {
    // Error block of checkProcessDriverList1.
    errMsg.value = response.error_description
}

// ---- (from ApplyDriverList1Result.kt)
fun VehicleViewModel.applyDriverList1Result(response: LuYunResponse<DataDriver>) {
    // Success block of checkProcessDriverList1; replaces mDriverListData1 with the new page.
    mDriverListData1.value = response.data
}

// ---- (from ApplyDriverListError.kt)
fun VehicleViewModel.applyDriverListError(response: LuYunResponse<DriverListData>) {
    // Error block of checkProcessDriverList.
    errMsg.value = response.error_description
}

// ---- (from ApplyDriverListResult.kt)
fun VehicleViewModel.applyDriverListResult(response: LuYunResponse<DriverListData>) {
    // Success block of checkProcessDriverList; replaces mDriverListData with the new page.
    mDriverListData.value = response.data
}

// ---- (from BeforeTimeUpdate.kt)
internal class BeforeTimeUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<BeforeTime>,
) {
    /**
     * Declared suspend but contains no suspension point; it only writes mBeforeTime on the thread
     * that runs the success block.
     */
    suspend fun invokeSuspend() {

        model.mBeforeTime.value = resultDetails.data

    }
}

// ---- (from CheckBumenResultDetails.kt)
suspend fun VehicleViewModel.checkBumenResultDetails(deptCategory: String, id: String): LuYunResponse<List<WorkType>> {
    // Fetch step of checkBumen; forwards both arguments in the same order and runs inside the IO
    // block.
    return repository.checkBumen(deptCategory, id)
}

// ---- (from CheckCarBrandOnError.kt)
suspend fun VehicleViewModel.checkCarBrandOnError(resultDetails: LuYunResponse<List<CarBrand>>){
    // Error block of checkCarBrand. Being suspend, it can be called only from a coroutine or
    // suspend lambda such as the blocks given to executeResponse, though it never suspends.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckCarBrandOnSuccess.kt)
suspend fun VehicleViewModel.checkCarBrandOnSuccess(resultDetails: LuYunResponse<List<CarBrand>>){
    // Success block of checkCarBrand; replaces mCarBrandTeam.
    mCarBrandTeam.value = resultDetails.data
}

// ---- (from CheckCarBrandResultDetails.kt)
suspend fun VehicleViewModel.checkCarBrandResultDetails(code: String): LuYunResponse<List<CarBrand>> {
    // Fetch step of checkCarBrand, called inside withContext(Dispatchers.IO).
    return repository.checkCarBrand(code)
}

// ---- (from CheckCarBrandSearchOnError.kt)
suspend fun VehicleViewModel.checkCarBrandSearchOnError(resultDetails: LuYunResponse<List<CarBrand>>){
    // Error block of checkCarBrandSearch.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckCarBrandSearchOnSuccess.kt)
suspend fun VehicleViewModel.checkCarBrandSearchOnSuccess(resultDetails: LuYunResponse<List<CarBrand>>){
    // Success block of checkCarBrandSearch; writes mCarBrandTeam1 and leaves mCarBrandTeam
    // unchanged.
    mCarBrandTeam1.value = resultDetails.data
}

// ---- (from CheckCarBrandSearchResultDetails.kt)
suspend fun VehicleViewModel.checkCarBrandSearchResultDetails(code: String, dictValue: String): LuYunResponse<List<CarBrand>> {
    // Fetch step of checkCarBrandSearch; code comes first and dictValue second.
    return repository.checkCarBrandSearch(code,dictValue)
}

// ---- (from CheckCarNumListOnError.kt)
suspend fun VehicleViewModel.checkCarNumListOnError(resultDetails: LuYunResponse<CarNumData>){
    // Error block of checkCarNumList.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckCarNumListOnSuccess.kt)
suspend fun VehicleViewModel.checkCarNumListOnSuccess(resultDetails: LuYunResponse<CarNumData>){
    // Success block of checkCarNumList.
    mCarNumList.value = resultDetails.data
}

// ---- (from CheckCarNumListResultDetails.kt)
suspend fun VehicleViewModel.checkCarNumListResultDetails(deptId: String): LuYunResponse<CarNumData>{
    // Fetch step of checkCarNumList, called on the IO dispatcher.
    return repository.checkCarNumList(deptId)
}

// ---- (from CheckCarPhError.kt)
internal fun checkCarPhError(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarPh>>) {
    // Error block of checkCarPh; a top-level function that takes the view model as a parameter
    // instead of being an extension.
    viewModel.errMsg.value = resultDetails.error_description

}

// ---- (from CheckCarPhResultDetails.kt)
internal suspend fun checkCarPhResultDetails(viewModel: VehicleViewModel, typeCar: Int): LuYunResponse<List<CarPh>> {
    // Fetch step of checkCarPh; reads repository through the passed view model, which works
    // because repository is internal.
    return viewModel.repository.checkCarPh(typeCar)
}

// ---- (from CheckCarPhSuccess.kt)
/**
 * 车牌查询回调
 */
internal fun checkCarPhSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarPh>>) {
    // Success block of checkCarPh.
    viewModel.mCarPh.value = resultDetails.data
}

// ---- (from CheckCarTeamError.kt)
internal fun checkCarTeamError(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarTeam>>) {
    // Error block of checkCarTeam.
    viewModel.errMsg.value = resultDetails.error_description
}

// ---- (from CheckCarTeamResultDetails.kt)
internal suspend fun checkCarTeamResultDetails(viewModel: VehicleViewModel, id: String): LuYunResponse<List<CarTeam>> {
    // Fetch step of checkCarTeam, run inside withContext(Dispatchers.IO).
    return viewModel.repository.checkCarTeam(id)
}

// ---- (from CheckCarTeamSuccess.kt)
/**
 * 车队查询回调
 */
internal fun checkCarTeamSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarTeam>>) {
    // Success block of checkCarTeam.
    viewModel.mCarTeam.value = resultDetails.data
}

// ---- (from CheckCartypeListError.kt)
internal fun checkCartypeListError(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarType>>) {
    // Error block of checkCartypeList.
    viewModel.errMsg.value=resultDetails.error_description
}

// ---- (from CheckCartypeListResultDetails.kt)
internal suspend fun checkCartypeListResultDetails(viewModel: VehicleViewModel): LuYunResponse<List<CarType>> {
    // Fetch step of checkCartypeList; takes no input beyond the view model.
    return viewModel.repository.checkCartypeList()
}

// ---- (from CheckCartypeListSuccess.kt)
/**
 * 车辆类型
 */
internal fun checkCartypeListSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarType>>) {
    // Success block of checkCartypeList.
    viewModel.mCarTypeList.value = resultDetails.data
}

// ---- (from CheckCustomerDataSuccess.kt)
/**
 * 客户信息查询结果
 */
internal fun checkCustomerDataSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<CustomerDetail>) {
    // Success block of checkCustomerData; its error counterpart is the extension
    // showCustomerDataError.
    viewModel.mCustomerDetailData.value = resultDetails.data
}

// ---- (from CheckFklxDataUpdate.kt)
internal class CheckFklxDataUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    /**
     * Success block of checkfklx; each call builds a new instance that holds only the view model
     * and the response.
     */
    operator fun invoke() {
            viewModel.mFklx.value = resultDetails.data
    }
}

// ---- (from CheckFklxDetails.kt)
internal class CheckFklxDetails(
    private val viewModel: VehicleViewModel,
    private val id: String
) {
    /**
     * Fetch step of checkfklx, invoked inside the IO block through operator invoke.
     */
    suspend operator fun invoke(): LuYunResponse<List<Jzd>> {
        return viewModel.repository.checkfklx(id)
    }
}

// ---- (from CheckFklxErrorUpdate.kt)
internal class CheckFklxErrorUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    /**
     * Error block of checkfklx.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckPersionPostListError.kt)
internal fun checkPersionPostListError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<List<PersionData>>
) {
    // Error block of checkPersionPostList.
    viewModel.errMsg.value = resultDetails.error_description
}

// ---- (from CheckPersionPostListRequest.kt)
internal suspend fun checkPersionPostListRequest(viewModel: VehicleViewModel): LuYunResponse<List<PersionData>> {
    // Fetch step of checkPersionPostList; takes no input.
    return viewModel.repository.checkPersionPostList()
}

// ---- (from CheckPersionPostListSuccess.kt)
internal fun checkPersionPostListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<List<PersionData>>
) {
    // Success block of checkPersionPostList.
    viewModel.mPersionList.value = resultDetails.data
}

// ---- (from CheckProblemDetailsError.kt)
internal fun checkProblemDetailsError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Error block of checkProblemDetails.
    viewModel.errMsg.value = resultDetails.error_description
}

// ---- (from CheckProblemDetailsRequest.kt)
internal suspend fun checkProblemDetailsRequest(viewModel: VehicleViewModel,id: String): LuYunResponse<ProblemData> {
    // Fetch step of checkProblemDetails; forwards id to repository.checkProblemDetails.
    return viewModel.repository.checkProblemDetails(id)
}

// ---- (from CheckProblemDetailsSuccess.kt)
internal fun checkProblemDetailsSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Success block of checkProblemDetails; shares mProblemList with checkProblemList and
    // checkProblemList2.
    viewModel.mProblemList.value = resultDetails.data
}

// ---- (from CheckProblemList2Error.kt)
internal class CheckProblemList2Error(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<ProblemData>
) {
    /**
     * Error block of checkProblemList2.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProblemList2Fetch.kt)
internal class CheckProblemList2Fetch(private val viewModel: VehicleViewModel, private val id: String) {
    /**
     * Fetch step of checkProblemList2, written as an expression-bodied suspend invoke.
     */
    suspend operator fun invoke(): LuYunResponse<ProblemData> =
        viewModel.repository.checkProblemList2(id)
}

// ---- (from CheckProblemList2Success.kt)
internal fun checkProblemList2Success(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Success block of checkProblemList2; overwrites whatever the other problem requests posted.
    viewModel.mProblemList.value =resultDetails.data
}

// ---- (from CheckProblemListError.kt)
internal fun checkProblemListError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Error block of checkProblemList.
    viewModel.errMsg.value = resultDetails.error_description
}

// ---- (from CheckProblemListRequest.kt)
internal suspend fun checkProblemListRequest(viewModel: VehicleViewModel): LuYunResponse<ProblemData> {
    // Fetch step of checkProblemList; takes no input.
    return viewModel.repository.checkProblemList()
}

// ---- (from CheckProblemListSuccess.kt)
internal fun checkProblemListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<ProblemData>
) {
    // Success block of checkProblemList.
    viewModel.mProblemList.value = resultDetails.data
}

// ---- (from CheckProcessAllData.kt)
internal class CheckProcessAllData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Success block of checkProcessAll; mInsert9 has no other writer.
     */
    operator fun invoke() {
        viewModel.mInsert9.value = resultDetails.data
    }
}

// ---- (from CheckProcessAllError.kt)
internal class CheckProcessAllError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Error block of checkProcessAll.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description

    }
}

// ---- (from CheckProcessAllFetch.kt)
internal class CheckProcessAllFetch(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, String>
) {
    /**
     * Serializes the map inside invoke, so the JSON is built on the IO dispatcher at request time
     * rather than when the class is constructed.
     */
    suspend operator fun invoke(): LuYunResponse<Any> {
        val body = viewModel.mapToRequestBody2(map)
        return viewModel.repository.checkProcessAll(body)
    }
}

// ---- (from CheckProcessApplyUserInsertData.kt)
internal class CheckProcessApplyUserInsertData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<String>
) {
    /**
     * Success block of checkProcessApplyUserInsert; the same String payload is posted twice, first
     * to mInsertwanc.
     */
    operator fun invoke() {
        viewModel.mInsertwanc.value = resultDetails.data
        // The request list (ApplyUserListActivity) waits on mInsert for the same answer.
        viewModel.mInsert.value = resultDetails.data
    }
}

// ---- (from CheckProcessApplyUserInsertError.kt)
internal class CheckProcessApplyUserInsertError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<String>
) {
    /**
     * Error block of checkProcessApplyUserInsert; neither mInsertwanc nor mInsert is touched on
     * failure.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessApplyUserInsertFetch.kt)
internal class CheckProcessApplyUserInsertFetch(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    /**
     * The body is built from the caller's map at invoke time, on the IO dispatcher.
     */
    suspend operator fun invoke(): LuYunResponse<String> {
        val body = viewModel.mapToRequestBody2(map)
        return viewModel.repository.checkProcessApplyUserInsert(body)
    }

}

// ---- (from CheckProcessApplyUserListData.kt)
internal class CheckProcessApplyUserListData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<ApplyUserListData>
) {
    /**
     * Success block of checkProcessApplyUserList.
     */
    operator fun invoke() {
        viewModel.mApplyUserListData.value = resultDetails.data
    }
}

// ---- (from CheckProcessApplyUserListError.kt)
internal class CheckProcessApplyUserListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<ApplyUserListData>
) {
    /**
     * Error block of checkProcessApplyUserList.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessApplyUserListResultDetails.kt)
suspend fun VehicleViewModel.checkProcessApplyUserListResultDetails(current: Int): LuYunResponse<ApplyUserListData> {
    // Fetch step of checkProcessApplyUserList; forwards only the page number current.
    return repository.checkProcessApplyUserList(current)
}

// ---- (from CheckProcessCustomerInsertError.kt)
fun VehicleViewModel.checkProcessCustomerInsertError(resultDetails: LuYunResponse<out Any>) {
    // Error block of checkProcessCustomerInsert; accepts LuYunResponse<out Any> so any payload
    // type fits.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckProcessCustomerInsertResultDetails.kt)
suspend fun VehicleViewModel.checkProcessCustomerInsertResultDetails(map: HashMap<String, String>): LuYunResponse<out Any> {
    // Serializes the map before the repository call; runs inside the IO block.
    val requestBody = mapToRequestBody2(map)
    return repository.checkProcessCustomerInsert(requestBody)
}

// ---- (from CheckProcessCustomerInsertSuccess.kt)
fun VehicleViewModel.checkProcessCustomerInsertSuccess(resultDetails: LuYunResponse<out Any>) {
    // Success block of checkProcessCustomerInsert; writes the shared mInsert.
    mInsert.value = resultDetails.data
}

// ---- (from CheckProcessCustomerListError.kt)
fun VehicleViewModel.checkProcessCustomerListError(resultDetails: LuYunResponse<CustomerListData>) {
    // Error block of checkProcessCustomerList.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckProcessCustomerListResultDetails.kt)
suspend fun VehicleViewModel.checkProcessCustomerListResultDetails(
    search: String, current: Int
): LuYunResponse<CustomerListData> {
    // Fetch step of checkProcessCustomerList; forwards search and current unchanged.
    return repository.checkProcessCustomerList(search, current)
}

// ---- (from CheckProcessCustomerListSuccess.kt)
fun VehicleViewModel.checkProcessCustomerListSuccess(resultDetails: LuYunResponse<CustomerListData>) {
    // Success block of checkProcessCustomerList; replaces the whole CustomerListData value.
    mCustomerListData.value = resultDetails.data
}

// ---- (from CheckProcessCustomerUpdataError.kt)
fun VehicleViewModel.checkProcessCustomerUpdataError(resultDetails: LuYunResponse<out Any>) {
    // Error block of checkProcessCustomerUpdata.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckProcessCustomerUpdataResultDetails.kt)
suspend fun VehicleViewModel.checkProcessCustomerUpdataResultDetails(map: HashMap<String, String>): LuYunResponse<out Any> {
    // Builds the JSON body and calls repository.checkProcessCustomerUpdata.
    val requestBody = mapToRequestBody2(map)
    return repository.checkProcessCustomerUpdata(requestBody)
}

// ---- (from CheckProcessCustomerUpdataSuccess.kt)
fun VehicleViewModel.checkProcessCustomerUpdataSuccess(resultDetails: LuYunResponse<out Any>) {
    // Success block of checkProcessCustomerUpdata; writes mInsert just as the customer insert
    // does.
    mInsert.value = resultDetails.data
}

// ---- (from CheckProcessCustomerV1ListError.kt)
/**
 * Description:失败
 */
internal class CheckProcessCustomerV1ListError (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<CustomerListData>
) {
    /**
     * Error block of checkProcessCustomerV1List.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessCustomerV1ListRequest.kt)
/**
 * Description:请求
 */
internal class CheckProcessCustomerV1ListRequest (
    private val viewModel: VehicleViewModel,
    private val search: String,
    private val current: Int,
    private val type: Int?
) {
    /**
     * Forwards search, current and the nullable type unchanged to
     * repository.checkProcessCustomerV1List.
     */
    suspend operator fun invoke(): LuYunResponse<CustomerListData> {
        return viewModel.repository.checkProcessCustomerV1List(search, current,type)
    }
}

// ---- (from CheckProcessCustomerV1ListSuccess.kt)
/**
 * Description:成功
 */
internal class CheckProcessCustomerV1ListSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<CustomerListData>
) {
    /**
     * Success block of checkProcessCustomerV1List; writes the same field as the non-V1 customer
     * list.
     */
    operator fun invoke() {
        viewModel.mCustomerListData.value = resultDetails.data
    }
}

// ---- (from CheckProcessDriverDetailsError.kt)
/**
 * Description:失败
 */
internal class CheckProcessDriverDetailsError (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
){
    /**
     * Error block of checkProcessDriverDetails.
     */
    operator fun invoke() {
        viewModel.errMsg.value=resultDetails.error_description
    }
}

// ---- (from CheckProcessDriverDetailsFlagError.kt)
/**
 * Description:失败
 */
internal class CheckProcessDriverDetailsFlagError (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
){
    /**
     * Error block of checkProcessDriverDetails_flag.
     */
    operator fun invoke() {
        viewModel.errMsg.value=resultDetails.error_description
    }
}

// ---- (from CheckProcessDriverDetailsFlagRequest.kt)
/**
 * Description:请求
 */
internal class CheckProcessDriverDetailsFlagRequest (
    private val viewModel: VehicleViewModel,
    private val id:String,
    private val flag:String
){
    /**
     * Forwards id and flag in that order to repository.checkProcessDriverDetails_flag.
     */
    suspend operator fun invoke(): LuYunResponse<DriverDetailData> {
       return viewModel.repository.checkProcessDriverDetails_flag( id,flag)
    }
}

// ---- (from CheckProcessDriverDetailsFlagSuccess.kt)
/**
 * Description:成功
 */
internal class CheckProcessDriverDetailsFlagSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
) {
    /**
     * Success block of the _flag request; writes the same mDriverDetailData as the plain driver
     * details.
     */
    operator fun invoke() {
        viewModel.mDriverDetailData.value= resultDetails.data
    }
}

// ---- (from CheckProcessDriverDetailsRequest.kt)
/**
 * Description:请求
 */
internal class CheckProcessDriverDetailsRequest (
    private val viewModel: VehicleViewModel,
    private val id:String
){
    /**
     * Forwards id to repository.checkProcessDriverDetails.
     */
    suspend operator fun invoke(): LuYunResponse<DriverDetailData> {
       return viewModel.repository.checkProcessDriverDetails( id)
    }
}

// ---- (from CheckProcessDriverDetailsSuccess.kt)
/**
 * Description:成功
 */
internal class CheckProcessDriverDetailsSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
) {
    /**
     * Success block of checkProcessDriverDetails.
     */
    operator fun invoke() {
        viewModel.mDriverDetailData.value= resultDetails.data
    }
}

// ---- (from CheckProcessDriverInsertSuccess.kt)
/**
 * Description:成功
 */
internal class CheckProcessDriverInsertSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Success block of checkProcessDriverInsert; shares mInsertDriver with
     * DriverUpdateSuccessHandler.
     */
    operator fun invoke() {
        viewModel.mInsertDriver.value= resultDetails.data
    }
}

// ---- (from CheckProcessDriverLicenseInsertResultDetails.kt)
/**
 * Sends the driver license insert request built from [map].
 */
class CheckProcessDriverLicenseInsertResultDetails (
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    /**
     * Public class whose invoke serializes the map and sends it in one expression; called inside
     * the IO block of checkProcessDriverLicenseInsert.
     */
    suspend operator fun invoke(): LuYunResponse<Any> =
      viewModel.repository.checkProcessDriverLicenseInsert(viewModel.mapToRequestBody2(map))
}

// ---- (from CheckProcessDriverLicenseListError.kt)
/**
 * Publishes the error description of a failed list request.
 */
class CheckProcessDriverLicenseListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverLicenseListData>
) {
    /**
     * Error block of checkProcessDriverLicenseList.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessDriverLicenseListResultDetails.kt)
/**
 * Loads one page of the driver license list filtered by [name].
 */
class CheckProcessDriverLicenseListResultDetails(
    private val viewModel: VehicleViewModel,
    private val name: String,
    private val page: Int
) {
    /**
     * Forwards name and page unchanged; called inside the IO block of
     * checkProcessDriverLicenseList.
     */
    suspend operator fun invoke(): LuYunResponse<DriverLicenseListData> =
      viewModel.repository.checkProcessDriverLicenseList(name, page)
}

// ---- (from CheckProcessDriverLicenseListSuccess.kt)
/**
 * Publishes the loaded driver license list.
 */
class CheckProcessDriverLicenseListSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverLicenseListData>
) {
    /**
     * Success block of checkProcessDriverLicenseList; replaces the previous page.
     */
    operator fun invoke() {
        viewModel.mDriverLicenseListData.value = resultDetails.data
    }
}

// ---- (from CheckProcessDriverLicenseUpdataError.kt)
/**
 * Publishes the error description of a failed updata request.
 */
class CheckProcessDriverLicenseUpdataError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>
) {
    /**
     * Error block of checkProcessDriverLicenseUpdata; the star-projected response exposes only
     * fields that do not depend on the payload type.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessDriverLicenseUpdataResultDetails.kt)
/**
 * Sends the driver license updata request built from [map].
 */
class CheckProcessDriverLicenseUpdataResultDetails(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    /**
     * Returns LuYunResponse<*>, so the payload type is unknown to every later step.
     */
    suspend operator fun invoke(): LuYunResponse<*> =
      viewModel.repository.checkProcessDriverLicenseUpdata(viewModel.mapToRequestBody2(map))
}

// ---- (from CheckProcessDriverLicenseUpdataSuccess.kt)
/**
 * Publishes the result of a successful updata request.
 */
class CheckProcessDriverLicenseUpdataSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>
) {
    /**
     * Success block of checkProcessDriverLicenseUpdata; writes mInsert2, not mInsert.
     */
    operator fun invoke() {
        viewModel.mInsert2.value = resultDetails.data
    }
}

// ---- (from CheckProcessDriverLicenseUpdateError.kt)
/**
 * Publishes the error description of a failed update request.
 */
class CheckProcessDriverLicenseUpdateError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>
) {
    /**
     * Error block of checkProcessDriverLicenseUpdate.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessDriverLicenseUpdateResultDetails.kt)
suspend fun VehicleViewModel.checkProcessDriverLicenseUpdateResultDetails(map: HashMap<String, String>) = repository.checkProcessDriverLicenseUpdate(mapToRequestBody2(map))

// ---- (from CheckProcessDriverLicenseUpdateSuccess.kt)
/**
 * Publishes the result of a successful update request.
 */
class CheckProcessDriverLicenseUpdateSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>
) {
    // Success block of checkProcessDriverLicenseUpdate; writes mInsert, unlike the Updata variant.
    operator fun invoke() {
        viewModel.mInsert.value = resultDetails.data
    }
}

// ---- (from CheckProcessDriverList1AdminResultDetails.kt)
suspend fun VehicleViewModel.checkProcessDriverList1AdminResultDetails(
    name: String,
    page: Int,
    driverType: String?,
    type: String
): LuYunResponse<AdminDriverBeanData> {
    // Fetch step of checkProcessDriverList1Admin; all four arguments pass through in order.
    return repository.checkProcessDriverList1Admin(name,page,driverType,type)
}

// ---- (from CheckProcessDriverQualificationDetails1Result.kt)
suspend fun VehicleViewModel.checkProcessDriverQualificationDetails1Result(id: String): LuYunResponse<DriverLicenseDetailData> {
    // Fetch step of checkProcessDriverQualificationDetails1.
    return repository.checkProcessDriverQualificationDetails1(id)
}

// ---- (from CheckProcessDriverQualificationDetailsResult.kt)
suspend fun VehicleViewModel.checkProcessDriverQualificationDetailsResult(id: String): LuYunResponse<DriverLicenseDetailData> {
    // Fetch step of checkProcessDriverQualificationDetails.
    return repository.checkProcessDriverQualificationDetails(id)
}

// ---- (from CheckProcessDrivingLicenseResult.kt)
suspend fun checkProcessDrivingLicenseResult(
    viewModel: VehicleViewModel,
    jsonData:HashMap<String, String>,
): LuYunResponse<Any> {
    // Fetch step of checkProcessDrivingLicense; serializes jsonData and sends it in one call.
    return viewModel.repository.checkProcessDrivingLicense(viewModel.mapToRequestBody2(jsonData))
}

// ---- (from CheckProcessDrivingLicenseUpdateError.kt)
fun checkProcessDrivingLicenseUpdateError(
    viewModel: VehicleViewModel,
    resultDetails:LuYunResponse<Any>,
){
    // Error block of checkProcessDrivingLicenseUpdate.
    viewModel.errMsg.value=resultDetails.error_description
}

// ---- (from CheckProcessDrivingLicenseUpdateResult.kt)
suspend fun checkProcessDrivingLicenseUpdateResult(
    viewModel: VehicleViewModel,
    jsonData:HashMap<String, String>,
): LuYunResponse<Any> {
    // Fetch step of checkProcessDrivingLicenseUpdate.
    return viewModel.repository.checkProcessDrivingLicenseUpdate(viewModel.mapToRequestBody2(jsonData))
}

// ---- (from CheckProcessDrivingLicenseUpdateSuccess.kt)
fun checkProcessDrivingLicenseUpdateSuccess(
    viewModel: VehicleViewModel,
    resultDetails:LuYunResponse<Any>,
){
    // Success block of checkProcessDrivingLicenseUpdate; writes the shared mInsert2.
    viewModel.mInsert2.value=resultDetails.data
}

// ---- (from CheckProcessDrivingListError.kt)
fun checkProcessDrivingListError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingListData>,
){
    // Error block of checkProcessDrivingList.
    viewModel.errMsg.value= resultDetails.error_description
}

// ---- (from CheckProcessDrivingListResult.kt)
suspend fun checkProcessDrivingListResult(
    viewModel: VehicleViewModel,
    name:String
): LuYunResponse<DrivingListData> {
    // Fetch step of checkProcessDrivingList.
    return viewModel.repository.checkProcessDrivingList(name)
}

// ---- (from CheckProcessDrivingListSuccess.kt)
fun checkProcessDrivingListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingListData>,
){
    // Success block of checkProcessDrivingList.
    viewModel.mDrivingListData.value=resultDetails.data
}

// ---- (from CheckProcessDrivingTypeListError.kt)
fun checkProcessDrivingTypeListError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingTypeListData>,
){
    // Error block of checkProcessDrivingTypeList.
    viewModel.errMsg.value= resultDetails.error_description
}

// ---- (from CheckProcessDrivingTypeListSuccess.kt)
fun checkProcessDrivingTypeListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingTypeListData>,
){
    // Success block of checkProcessDrivingTypeList.
    viewModel.mDrivingTypeListData.value=resultDetails.data
}

// ---- (from CheckProcessOtherInsert2ResultDetails.kt)
class CheckProcessOtherInsert2ResultDetails(
    private val viewModel: VehicleViewModel,
    private val otherList: ArrayList<OtherLisence>,
) {
    /**
     * Turns the OtherLisence list into a JSON array through mapToRequestBody3, the only caller of
     * that function here, and sends it to repository.checkProcessOtherInsert2.
     */
    suspend operator fun invoke(): LuYunResponse<Any> {
        return viewModel.repository.checkProcessOtherInsert2(
            viewModel.mapToRequestBody3(
                otherList
            )
        )
    }
}

// ---- (from CheckProcessOtherListData.kt)
class CheckProcessOtherListData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsListData>
) {
    /**
     * Success block of checkProcessOtherList; declared suspend though it never suspends.
     */
    suspend operator fun invoke() {
        viewModel.mOtherDocumentsListData.value = resultDetails.data
    }
}

// ---- (from CheckProcessOtherListError.kt)
class CheckProcessOtherListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsListData>
) {
    /**
     * Error block of checkProcessOtherList.
     */
    suspend operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessOtherListResultDetails.kt)
class CheckProcessOtherListResultDetails(
    private val viewModel: VehicleViewModel,
    private val name: String
) {
    /**
     * Fetch step of checkProcessOtherList.
     */
    suspend operator fun invoke(): LuYunResponse<OtherDocumentsListData> {
        return viewModel.repository.checkProcessOtherList(name)
    }
}

// ---- (from CheckProcessOtherTypeListData.kt)
class CheckProcessOtherTypeListData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsTypeListData>
) {
    /**
     * Success block of checkProcessOtherTypeList.
     */
    suspend operator fun invoke() {
        viewModel.mOtherDocumentsTypeListData.value = resultDetails.data
    }
}

// ---- (from CheckProcessOtherTypeListError.kt)
class CheckProcessOtherTypeListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<OtherDocumentsTypeListData>
) {
    /**
     * Error block of checkProcessOtherTypeList.
     */
    suspend operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckProcessOtherTypeListResultDetails.kt)
class CheckProcessOtherTypeListResultDetails(
    private val viewModel: VehicleViewModel,
    private val name: String
) {
    /**
     * Fetch step of checkProcessOtherTypeList.
     */
    suspend operator fun invoke(): LuYunResponse<OtherDocumentsTypeListData> {
        return viewModel.repository.checkProcessOtherTypeList(name)
    }
}

// ---- (from CheckProcessOtherUpdateData.kt)
class CheckProcessOtherUpdateData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>,
) {
    /**
     * Success block of checkProcessOtherUpdate; writes the shared mInsert.
     */
    suspend operator fun invoke() {
        viewModel.mInsert.value=resultDetails.data
    }
}

// ---- (from CheckProcessOtherUpdateError.kt)
class CheckProcessOtherUpdateError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<*>,
) {
    /**
     * Error block of checkProcessOtherUpdate.
     */
    suspend operator fun invoke() {
        viewModel.errMsg.value=resultDetails.error_description
    }
}

// ---- (from CheckProcessOtherUpdateResultDetails.kt)
suspend fun checkProcessOtherUpdateResultDetails(model: VehicleViewModel, map: HashMap<String, String>): LuYunResponse<Any> {
    // Fetch step of checkProcessOtherUpdate; serializes the map with the view model's
    // mapToRequestBody2.
    return model.repository.checkProcessOtherUpdate(model.mapToRequestBody2(map))
}

// ---- (from CheckProcessOtherVehicleDataResultDetails.kt)
suspend fun checkProcessOtherVehicleDataResultDetails(model: VehicleViewModel, vehicleId: String): LuYunResponse<List<VehicleOtherPermitData>> {
    // Fetch step of checkProcessOtherVehicleData.
    return model.repository.checkProcessOtherVehicleData(vehicleId)
}

// ---- (from CheckProcessOtherVehicleDetailDataResultDetails.kt)
suspend fun checkProcessOtherVehicleDetailDataResultDetails(model: VehicleViewModel, id: String): LuYunResponse<VehicleOtherPermitData> {
    // Fetch step of checkProcessOtherVehicleDetailData.
    return model.repository.checkProcessOtherVehicleDetailData(id)
}

// ---- (from CheckProcessVehicleInsertResultDetails.kt)
suspend fun VehicleViewModel.checkProcessVehicleInsertResultDetails(body1: HashMap<String, String>): LuYunResponse<Any> = repository.checkProcessVehicleInsert(mapToRequestBody2(body1))

// ---- (from CheckProcessVehicleListError.kt)
fun VehicleViewModel.checkProcessVehicleListError(resultDetails: LuYunResponse<VehicleListData>) {
        // Error block of checkProcessVehicleList.
        errMsg.value = resultDetails.error_description
    }

// ---- (from CheckProcessVehicleListNewError.kt)
fun VehicleViewModel.checkProcessVehicleListNewError(resultDetails: LuYunResponse<AdminVehicleBeanData>) {
        // Error block of checkProcessVehicleListNew.
        errMsg.value = resultDetails.error_description
    }

// ---- (from CheckProcessVehicleListNewResultDetails.kt)
suspend fun VehicleViewModel.checkProcessVehicleListNewResultDetails(vehicleSource: String, type: String?, name_str: String): LuYunResponse<AdminVehicleBeanData> = repository.checkProcessVehicleListNew(vehicleSource,type,name_str)

// ---- (from CheckProcessVehicleListNewSuccess.kt)
fun VehicleViewModel.checkProcessVehicleListNewSuccess(resultDetails: LuYunResponse<AdminVehicleBeanData>) {
        // Success block of checkProcessVehicleListNew; writes mAdminVehicleBean.
        mAdminVehicleBean.value = resultDetails.data
    }

// ---- (from CheckProcessVehicleListResultDetails.kt)
suspend fun VehicleViewModel.checkProcessVehicleListResultDetails(name_str: String): LuYunResponse<VehicleListData> = repository.checkProcessVehicleList(name_str)

// ---- (from CheckProcessVehicleListSuccess.kt)
fun VehicleViewModel.checkProcessVehicleListSuccess(resultDetails: LuYunResponse<VehicleListData>) {
        // Success block of checkProcessVehicleList.
        mVehicleListData.value = resultDetails.data
    }

// ---- (from CheckProcessVehicleUpdateResultDetails.kt)
suspend fun VehicleViewModel.CheckProcessVehicleUpdateResultDetails(map: HashMap<String,String>): LuYunResponse<*>{
    // Fetch step of checkProcessVehicleUptate; the body is built from the caller's map at this
    // moment on the IO dispatcher.
    return  repository.checkProcessVehicleUpdate(this.mapToRequestBody2(map))

}

// ---- (from CheckProcessVehicleUptateError.kt)
fun VehicleViewModel.checkProcessVehicleUptateError(resultDetails: LuYunResponse<*>) {
            // Error block of checkProcessVehicleUptate.
            errMsg.value = resultDetails.error_description
        }

// ---- (from CheckProcessVehicleUptateSuccess.kt)
fun VehicleViewModel.checkProcessVehicleUptateSuccess(resultDetails: LuYunResponse<*>) {
            // Success block of checkProcessVehicleUptate; shares mInsert1 with the vehicle insert.
            mInsert1.value = resultDetails.data
        }

// ---- (from CheckTyreSizeError.kt)
fun VehicleViewModel.CheckTyreSizeError(resultDetails: LuYunResponse<List<CarBrand>>) {
    // Error block of checkTyreSize.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckTyreSizeResultDetails.kt)
suspend fun VehicleViewModel.CheckTyreSizeResultDetails(code:String): LuYunResponse<List<CarBrand>>{
    // Fetch step of checkTyreSize.
    return repository.checkTyreSize(code)

}

// ---- (from CheckTyreSizeSuccess.kt)
fun VehicleViewModel.CheckTyreSizeSuccess(resultDetails: LuYunResponse<List<CarBrand>>) {
    // Success block of checkTyreSize.
    mTyreSize.value = resultDetails.data
}

// ---- (from CheckUserFeedbackInsertError.kt)
fun VehicleViewModel.CheckUserFeedbackInsertError(resultDetails: LuYunResponse<*>) {
    // Error block of checkUserFeedbackInsert.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckUserFeedbackInsertResultDetails.kt)
suspend fun VehicleViewModel.CheckUserFeedbackInsertResultDetails(map: HashMap<String,String>): LuYunResponse<*> {
    // Fetch step of checkUserFeedbackInsert; serializes the map to JSON first.
    return repository.checkUserFeedbackInsert(this.mapToRequestBody2(map))
}

// ---- (from CheckUserFeedbackInsertSuccess.kt)
fun VehicleViewModel.CheckUserFeedbackInsertSuccess(resultDetails: LuYunResponse<*>) {
    // Success block of checkUserFeedbackInsert.
    mInsert3.value = resultDetails.data
}

// ---- (from CheckWanError.kt)
fun VehicleViewModel.CheckWanError(resultDetails: LuYunResponse<WanData>) {
    // Error block of checkWan.
    errMsg.value = resultDetails.error_description
}

// ---- (from CheckWanResultDetails.kt)
suspend fun VehicleViewModel.CheckWanResultDetails(userId: String): LuYunResponse<WanData> {
    // Fetch step of checkWan.
    return repository.checkWan(userId)
}

// ---- (from CheckWanSuccess.kt)
fun VehicleViewModel.CheckWanSuccess(resultDetails: LuYunResponse<WanData>) {
    // Success block of checkWan.
    mWanData.value = resultDetails.data
}

// ---- (from CheckWorkTypeDataUpdate.kt)
internal class CheckWorkTypeDataUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<WorkType>>
) {
    /**
     * Success block of checkWorkType.
     */
    operator fun invoke() {
            viewModel.mWorkType.value = resultDetails.data
    }
}

// ---- (from CheckWorkTypeDetails.kt)
internal class CheckWorkTypeDetails(
    private val viewModel: VehicleViewModel,
    private val id: String
) {
    /**
     * Fetch step of checkWorkType.
     */
    suspend operator fun invoke(): LuYunResponse<List<WorkType>> {
        return viewModel.repository.checkWorkType(id)
    }
}

// ---- (from CheckWorkTypeErrorUpdate.kt)
internal class CheckWorkTypeErrorUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<WorkType>>
) {
    /**
     * Error block of checkWorkType.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from CheckYhfkDataUpdate.kt)
internal class CheckYhfkDataUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    /**
     * Success block of checkyhfk; writes mYcmk, leaving mFklx unchanged.
     */
    operator fun invoke() {
            viewModel.mYcmk.value = resultDetails.data
    }
}

// ---- (from CheckYhfkDetails.kt)
internal class CheckYhfkDetails(
    private val viewModel: VehicleViewModel,
    private val id: String
) {
    /**
     * Fetch step of checkyhfk; forwards id to the repository.
     */
    suspend operator fun invoke(): LuYunResponse<List<Jzd>> {
        return viewModel.repository.checkfklx(id)
    }
}

// ---- (from CheckYhfkErrorUpdate.kt)
internal class CheckYhfkErrorUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<List<Jzd>>
) {
    /**
     * Error block of checkyhfk.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from ContainerUpdate.kt)
internal class ContainerUpdate(
    val model: VehicleViewModel,
    val container: VehicleViewModel.Container4,
) {

    /**
     * Success block of checkAddVehicleData; the container already holds both dictionary lists when
     * it is posted.
     */
    suspend fun invokeSuspend() {

        model.mContainer4.value = container

    }

}

// ---- (from DriverQueryListFetcher.kt)
internal class DriverQueryListFetcher(
    private val viewModel: VehicleViewModel,
    private val driverType: String?,
    private val objects: String,
    private val deptId: String?
) {
    /**
     * Fetch step of checkProcessDriverQueryList; the nullable driverType and deptId are forwarded
     * without defaults.
     */
    suspend fun fetch(): LuYunResponse<List<Record25>> {
        return viewModel.repository.checkProcessDriverQueryList(
            driverType,
            objects,
            deptId
        )
    }
}

// ---- (from DriverUpdateErrorHandler.kt)
internal class DriverUpdateErrorHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Error block of checkProcessDriverUpdate.
     */
    fun handle() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from DriverUpdateFetcher.kt)
internal class DriverUpdateFetcher(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    /**
     * The JSON body is stored under the name description before it is sent to
     * repository.checkProcessDriverUpdate.
     */
    suspend fun fetch(): LuYunResponse<Any> {
        val description = viewModel.mapToRequestBody2(map)
        return viewModel.repository.checkProcessDriverUpdate(description)
    }
}

// ---- (from DriverUpdateSuccessHandler.kt)
internal class DriverUpdateSuccessHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Success block of checkProcessDriverUpdate; writes mInsertDriver just as the driver insert
     * does.
     */
    fun handle() {
        viewModel.mInsertDriver.value = resultDetails.data
    }
}

// ---- (from DrivingDetailsErrorHandler.kt)
internal class DrivingDetailsErrorHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DrivingDetailData>
) {
    /**
     * Error block of checkProcessDrivingDetails.
     */
    fun handle() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from DrivingDetailsFetcher.kt)
internal class DrivingDetailsFetcher(
    private val viewModel: VehicleViewModel,
    private val id: String?
) {
    /**
     * Fetch step of checkProcessDrivingDetails; the id may be null.
     */
    suspend fun fetch(): LuYunResponse<DrivingDetailData> {
        return viewModel.repository.checkProcessDrivingDetails(id)
    }
}

// ---- (from DrivingDetailsSuccessHandler.kt)
internal class DrivingDetailsSuccessHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DrivingDetailData>
) {
    /**
     * Success block of checkProcessDrivingDetails.
     */
    fun handle() {
        viewModel.mDrivingDetailData.value = resultDetails.data
    }
}

// ---- (from DrivingDetailsUpdate.kt)
internal class DrivingDetailsUpdate(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DrivingDetailData>,
) {
    /**
     * Success block of myDrivingDetails; writes the same field as DrivingDetailsSuccessHandler.
     */
    operator fun invoke() {
      viewModel.mDrivingDetailData.value = resultDetails.data
    }
}

// ---- (from DrivingLicenseErrorHandler.kt)
internal class DrivingLicenseErrorHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Error block of checkProcessDrivingLicense.
     */
    fun handle() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from DrivingLicenseSuccessHandler.kt)
internal class DrivingLicenseSuccessHandler(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Success block of checkProcessDrivingLicense; writes the shared mInsert2.
     */
    fun handle() {
        viewModel.mInsert2.value = resultDetails.data
    }
}

// ---- (from FetchCustomerDetail.kt)
internal suspend fun VehicleViewModel.fetchCustomerDetail(id: String): LuYunResponse<CustomerDetail> =
    repository.checkCustomerData(id)

// ---- (from FetchCustomerTypeList.kt)
internal suspend fun VehicleViewModel.fetchCustomerTypeList(): LuYunResponse<List<DictData>> =
    repository.checkCustomerTypeList()

// ---- (from FetchDefultOwner.kt)
internal suspend fun VehicleViewModel.fetchDefultOwner(tenantId: String): LuYunResponse<OwnerBean> =
    repository.checkDefultOwnerData(tenantId)

// ---- (from FetchDriverList.kt)
suspend fun VehicleViewModel.fetchDriverList(name:String,curPage:Int,driverType:String?) =
    repository.checkProcessDriverList(name,curPage,driverType)

// ---- (from FetchDriverList1.kt)
suspend fun VehicleViewModel.fetchDriverList1(name:String,curPage:Int,driverType:String?,type:String) =
    repository.checkProcessDriverList1(name,curPage,driverType,type)

// ---- (from FuelTypeDictionaryLoader.kt)
internal class FuelTypeDictionaryLoader(
    val model: VehicleViewModel,
) {

    // Asks repositorySecurity for the fuel_type dictionary; the return type is inferred from
    // dictionaryMap.
    suspend fun invokeSuspend() = model.repositorySecurity.dictionaryMap("fuel_type")

}

// ---- (from IcenseTypeListRequest.kt)
class IcenseTypeListRequest(private val viewModel: VehicleViewModel, private val name: String) {
    /**
     * Fetch step of checkProcessIcenseTypeList.
     */
    suspend operator fun invoke(): LuYunResponse<IcenseTypeListData> {
        return viewModel.repository.checkProcessIcenseTypeList(name)
    }
}

// ---- (from MyDrivingDetailsError.kt)
/**
 * 驾驶证详情 错误处理
 */
private fun VehicleViewModel.showMyDrivingDetailsError(resultDetails: LuYunResponse<DrivingDetailData>) {
    // File-private, like the other my-details helpers, so only code in this file can call it.
    errMsg.value = resultDetails.error_description
}

// ---- (from MyDrivingDetailsFetch.kt)
/**
 * 驾驶证详情
 */
private suspend fun VehicleViewModel.fetchMyDrivingDetails(id: String?): LuYunResponse<DrivingDetailData> =
    repository.myDrivingDetails(id)

// ---- (from MyIcenseDetailsError.kt)
/**
 * 行驶证详情 错误处理
 */
private fun VehicleViewModel.showMyIcenseDetailsError(resultDetails: LuYunResponse<IcenseDetailData>) {
    // Error block of myIcenseDetails.
    errMsg.value = resultDetails.error_description
}

// ---- (from MyIcenseDetailsFetch.kt)
/**
 * 行驶证详情
 */
private suspend fun VehicleViewModel.fetchMyIcenseDetails(id: String?): LuYunResponse<IcenseDetailData> =
    repository.myIcenseDetails(id)

// ---- (from MyIcenseDetailsSuccess.kt)
/**
 * 行驶证详情 回调
 */
private fun VehicleViewModel.showMyIcenseDetails(resultDetails: LuYunResponse<IcenseDetailData>) {
    // Success block of myIcenseDetails; writes mIcenseDetailData, shared with
    // checkProcessIcenseDetails.
    mIcenseDetailData.value = resultDetails.data
}

// ---- (from MyVehicleDetailsError.kt)
/**
 * 车辆详情 错误处理
 */
private fun VehicleViewModel.showMyVehicleDetailsError(resultDetails: LuYunResponse<VehicleDetailData>) {
    // Error block of myVehicleDetails.
    errMsg.value = resultDetails.error_description
}

// ---- (from MyVehicleDetailsFetch.kt)
/**
 * 车辆详情
 */
private suspend fun VehicleViewModel.fetchMyVehicleDetails(id: String?): LuYunResponse<VehicleDetailData> = repository.myVehicleDetails(id)

// ---- (from MyVehicleDetailsSuccess.kt)
/**
 * 车辆详情 回调
 */
private fun VehicleViewModel.showMyVehicleDetails(resultDetails: LuYunResponse<VehicleDetailData>) {
    // Success block of myVehicleDetails; writes mVehicleDetailData, shared with
    // checkProcessVehicleDetails.
    mVehicleDetailData.value = resultDetails.data
}

// ---- (from OcrImgResultLoader.kt)
internal class OcrImgResultLoader(
    private val model: VehicleViewModel,
    private val imgFile: String,
    private val type: String,
) {

    /**
     * Calls repository.OcrImg with imgFile and type unchanged, the same call OcrImgfdResultDetails
     * makes.
     */
    suspend fun invokeSuspend() = model.repository.OcrImg(imgFile, type)

}

// ---- (from OcrImgfError.kt)
/**
 * 将错误描述写入 errMsg
 */
internal class OcrImgfError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    /**
     * Error block of OcrImgf.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from OcrImgfResultDetails.kt)
/**
 * 通过仓库识别图片
 */
internal class OcrImgfResultDetails(
    private val viewModel: VehicleViewModel,
    private val imgFile: String,
    private val type: String
) {
    /**
     * Uses repository.OcrImga, the same call as OcrImgzResultDetails.
     */
    suspend operator fun invoke(): LuYunResponse<mOcr> {
        return viewModel.repository.OcrImga(imgFile, type)
    }
}

// ---- (from OcrImgfSuccess.kt)
/**
 * 将识别结果写入 mOcrf
 */
internal class OcrImgfSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    /**
     * Success block of OcrImgf.
     */
    operator fun invoke() {
        viewModel.mOcrf.value = resultDetails.data
    }
}

// ---- (from OcrImgfdError.kt)
/**
 * 将错误描述写入 errMsg
 */
internal class OcrImgfdError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcrd>
) {
    /**
     * Error block of OcrImgfd.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from OcrImgfdResultDetails.kt)
/**
 * 通过仓库识别图片
 */
internal class OcrImgfdResultDetails(
    private val viewModel: VehicleViewModel,
    private val imgFile: String,
    private val type: String
) {
    /**
     * Uses repository.OcrImg, which yields mOcrd.
     */
    suspend operator fun invoke(): LuYunResponse<mOcrd> {
        return viewModel.repository.OcrImg(imgFile, type)
    }
}

// ---- (from OcrImgfdSuccess.kt)
/**
 * 将识别结果写入 mOcrfd
 */
internal class OcrImgfdSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcrd>
) {
    /**
     * Success block of OcrImgfd.
     */
    operator fun invoke() {
        viewModel.mOcrfd.value = resultDetails.data
    }
}

// ---- (from OcrImgzError.kt)
/**
 * 将错误描述写入 errMsg
 */
internal class OcrImgzError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    /**
     * Error block of OcrImgz.
     */
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from OcrImgzResultDetails.kt)
/**
 * 通过仓库识别图片
 */
internal class OcrImgzResultDetails(
    private val viewModel: VehicleViewModel,
    private val imgFile: String,
    private val type: String
) {
    /**
     * Fetch step of OcrImgz.
     */
    suspend operator fun invoke(): LuYunResponse<mOcr> {
        return viewModel.repository.OcrImga(imgFile, type)
    }
}

// ---- (from OcrImgzSuccess.kt)
/**
 * 将识别结果写入 mOcrz
 */
internal class OcrImgzSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    /**
     * Success block of OcrImgz.
     */
    operator fun invoke() {
        viewModel.mOcrz.value = resultDetails.data
    }
}

// ---- (from OcrImgzdErrorUpdate.kt)
internal class OcrImgzdErrorUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<mOcrd>,
) {

    /**
     * Error block of OcrImgzd; declared suspend though it only assigns errMsg.
     */
    suspend fun invokeSuspend() {

        model.errMsg.value = resultDetails.error_description

    }

}

// ---- (from OcrImgzdSuccess.kt)
/**
 * 将识别结果写入 mOcrzd
 */
internal class OcrImgzdSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcrd>
) {
    /**
     * Success block of OcrImgzd.
     */
    operator fun invoke() {
        viewModel.mOcrzd.value = resultDetails.data
    }
}

// ---- (from OtherIcenseDetailsError.kt)
/**
 * 错误
 */
class OtherIcenseDetailsError(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<List<OtherIncenseDetailData>>
) {
    /**
     * Error block of checkProcessOtherIcenseDetails.
     */
    operator fun invoke() {
        viewModel.errMsg.value=resultDetails.error_description
    }
}

// ---- (from OtherIcenseDetailsRequest.kt)
class OtherIcenseDetailsRequest (private val viewModel: VehicleViewModel, private val id: String
) {
    /**
     * Fetch step of checkProcessOtherIcenseDetails; calls the repository method spelled
     * checkProcessOhterIcenseDetails.
     */
    suspend operator fun invoke(): LuYunResponse<List<OtherIncenseDetailData>> {

        return viewModel.repository.checkProcessOhterIcenseDetails(id)
    }
}

// ---- (from OtherIcenseDetailsSuccess.kt)
/** 成功 */
class OtherIcenseDetailsSuccess(private val viewModel: VehicleViewModel,private val resultDetails: LuYunResponse<List<OtherIncenseDetailData>>
) {
    /**
     * Posts the full detail list to mOtherIcenseDetailData.
     */
    operator fun invoke() {
        viewModel.mOtherIcenseDetailData.value=resultDetails.data
    }
}

// ---- (from OtherInsert2Error.kt)
class OtherInsert2Error(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Error block of checkProcessOtherInsert2.
     */
    operator fun invoke() {
        viewModel.errMsg.value=resultDetails.error_description
    }
}

// ---- (from OtherInsert2Success.kt)
class OtherInsert2Success(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Success block of checkProcessOtherInsert2; writes the shared mInsert.
     */
    operator fun invoke() {
        viewModel.mInsert.value=resultDetails.data
    }
}

// ---- (from OtherInsertError.kt)
/** 错误 */
class OtherInsertError(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Error block of checkProcessOtherInsert.
     */
    operator fun invoke() {
        viewModel.errMsg.value=resultDetails.error_description
    }
}

// ---- (from OtherInsertRequest.kt)
class OtherInsertRequest (private val viewModel: VehicleViewModel, private val map: HashMap<String,Any>
) {
    /**
     * Serializes the map at invoke time, inside the IO block.
     */
    suspend operator fun invoke(): LuYunResponse<Any> {

        return viewModel.repository.checkProcessOtherInsert(viewModel.mapToRequestBody2(map))
    }
}

// ---- (from OtherInsertSuccess.kt)
/** 成功 */
class OtherInsertSuccess(private val viewModel: VehicleViewModel, private val resultDetails: LuYunResponse<Any>
) {
    /**
     * Success block of checkProcessOtherInsert; writes the shared mInsert.
     */
    operator fun invoke() {
        viewModel.mInsert.value=resultDetails.data
    }
}

// ---- (from QueryUserByPhoneError.kt)
/**
 * 通过手机号获取人员信息 错误处理
 */
private fun VehicleViewModel.showQueryUserByPhoneError(resultDetails: LuYunResponse<DeptUser3>) {
    // Reports through errMsgUserByPhone instead of errMsg, pairing the response's code with its
    // msg, so the screen can react to the code as well as the text.
    errMsgUserByPhone.value = ErrorCodeMsg(resultDetails.code!!, resultDetails.msg)
}

// ---- (from QueryUserByPhoneResultDetails.kt)
/**
 * 查询用户通过手机号码
 */
suspend fun VehicleViewModel.queryUserByPhoneResultDetails(phone:String): LuYunResponse<DeptUser3> =repository.queryUserByPhone(phone)

// ---- (from QueryUserByPhoneSuccess.kt)
/**
 * 通过手机号获取人员信息  回调
 */
private fun VehicleViewModel.showQueryUserByPhone(resultDetails: LuYunResponse<DeptUser3>) {
    // Success block of queryUserByPhone.
    mDeptUser3.value = resultDetails.data
}

// ---- (from RepositoryFactory.kt)
class RepositoryFactory : () -> VehicleRepository{
    /**
     * Implementing the function type () -> VehicleRepository lets an instance be handed to lazy as
     * its initializer; each invoke builds a new repository, but lazy calls it at most once per
     * view model.
     */
    override fun invoke(): VehicleRepository {
        return VehicleRepository()
    }

}

// ---- (from RequestCheckProcessDriverInsert.kt)
internal suspend fun VehicleViewModel.requestCheckProcessDriverInsert(
    map: HashMap<String, Any>
): LuYunResponse<Any> {
    // Fetch step of checkProcessDriverInsert; serializes before calling the repository.
    val body = mapToRequestBody2(map)
    return repository.checkProcessDriverInsert(body)
}

// ---- (from RequestCheckProcessDriverInserts.kt)
internal suspend fun VehicleViewModel.requestCheckProcessDriverInserts(
    map: HashMap<String, Any>
): LuYunResponse<Any> {
    // Fetch step of checkProcessDriverInserts.
    val body = mapToRequestBody2(map)
    return repository.checkProcessDriverInserts(body)
}

// ---- (from RequestCheckProcessDriverInsertsss.kt)
internal suspend fun VehicleViewModel.requestCheckProcessDriverInsertsss(
    map: HashMap<String, Any>
): LuYunResponse<Any> {
    // Fetch step of checkProcessDriverInsertsss.
    val body = mapToRequestBody2(map)
    return repository.checkProcessDriverInsertsss(body)
}

// ---- (from RequestDrivingTypeList.kt)
suspend fun VehicleViewModel.requestDrivingTypeList(name: String): LuYunResponse<DrivingTypeListData> {

    // Fetch step of checkProcessDrivingTypeList.
    return repository.checkProcessDrivingTypeList(name)
}

// ---- (from RequestIcenseDetails.kt)
suspend fun VehicleViewModel.requestIcenseDetails(id: String?): LuYunResponse<IcenseDetailData> {

    // Fetch step of checkProcessIcenseDetails; the id may be null.
    return repository.checkProcessIcenseDetails(id)
}

// ---- (from RequestIcenseList.kt)
suspend fun VehicleViewModel.requestIcenseList(name: String): LuYunResponse<IcenseListData> {

    // Fetch step of checkProcessIcenseList.
    return repository.checkProcessIcenseList(name)
}

// ---- (from SecurityRepositoryFactory.kt)
class SecurityRepositoryFactory : () -> SecurityRepository{
    /**
     * Same factory pattern as RepositoryFactory, used to build repositorySecurity lazily.
     */
    override fun invoke(): SecurityRepository {
        return SecurityRepository()
    }

}

// ---- (from SetDriverQualificationDetailData.kt)
fun VehicleViewModel.setDriverQualificationDetailData(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Success block of checkProcessDriverQualificationDetails.
    mDriverQualificationDetailData.value = resultDetails.data
}

// ---- (from SetDriverQualificationDetailData1.kt)
fun VehicleViewModel.setDriverQualificationDetailData1(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Success block of checkProcessDriverQualificationDetails1.
    mDriverQualificationDetailData1.value = resultDetails.data
}

// ---- (from SetDriverQualificationDetailDataFlag.kt)
fun VehicleViewModel.setDriverQualificationDetailDataFlag(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Success block of the _flag variant; writes the same field as the non-flag details, so the
    // two cannot be told apart by field.
    mDriverQualificationDetailData.value = resultDetails.data
}

// ---- (from SetDriverQualificationError.kt)
fun VehicleViewModel.setDriverQualificationError(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Error block of checkProcessDriverQualificationDetails.
    errMsg.value = resultDetails.error_description
}

// ---- (from SetDriverQualificationError1.kt)
fun VehicleViewModel.setDriverQualificationError1(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Error block of checkProcessDriverQualificationDetails1.
    errMsg.value = resultDetails.error_description
}

// ---- (from SetDriverQualificationErrorFlag.kt)
fun VehicleViewModel.setDriverQualificationErrorFlag(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Error block of checkProcessDriverQualificationDetails_flag.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowCheckProcessDriverInsertError.kt)
/**
 * 显示接口返回的错误信息
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertError(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessDriverInsert.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowCheckProcessDriverInsertsData.kt)
/**
 * 保存接口返回的数据
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertsData(resultDetails: LuYunResponse<Any>) {
    // Success block of checkProcessDriverInserts.
    mInsertDriver1.value = resultDetails.data
}

// ---- (from ShowCheckProcessDriverInsertsError.kt)
/**
 * 显示接口返回的错误信息
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertsError(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessDriverInserts.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowCheckProcessDriverInsertsssData.kt)
/**
 * 保存接口返回的数据
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertsssData(resultDetails: LuYunResponse<Any>) {
    // Success block of checkProcessDriverInsertsss.
    mInsertDriver1s.value = resultDetails.data
}

// ---- (from ShowCheckProcessDriverInsertsssError.kt)
/**
 * 显示接口返回的错误信息
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertsssError(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessDriverInsertsss.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowCustomerDataError.kt)
internal fun VehicleViewModel.showCustomerDataError(resultDetails: LuYunResponse<CustomerDetail>) {
    // Error block of checkCustomerData.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowCustomerTypeList.kt)
internal fun VehicleViewModel.showCustomerTypeList(resultDetails: LuYunResponse<List<DictData>>) {
    // Success block of checkCustomerTypeList.
    mListDictData.value = resultDetails.data
}

// ---- (from ShowCustomerTypeListError.kt)
internal fun VehicleViewModel.showCustomerTypeListError(resultDetails: LuYunResponse<List<DictData>>) {
    // Error block of checkCustomerTypeList.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowDefultOwner.kt)
internal fun VehicleViewModel.showDefultOwner(resultDetails: LuYunResponse<OwnerBean>) {
    // Success block of checkDefultOwnerData.
    mOwner.value = resultDetails.data
}

// ---- (from ShowDefultOwnerError.kt)
internal fun VehicleViewModel.showDefultOwnerError(resultDetails: LuYunResponse<OwnerBean>) {
    // Error block of checkDefultOwnerData.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowDriverLicenseDetailData.kt)
/**
 * 保存接口返回的驾驶证详情
 */
internal fun VehicleViewModel.showDriverLicenseDetailData(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Success block of checkProcessDriverLicenseDetails.
    mDriverLicenseDetailData.value = resultDetails.data
}

// ---- (from ShowDriverLicenseDetailsError.kt)
/**
 * 显示接口返回的错误信息
 */
internal fun VehicleViewModel.showDriverLicenseDetailsError(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Error block of checkProcessDriverLicenseDetails.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowDriverOcr.kt)
internal fun VehicleViewModel.showDriverOcr(resultDetails: LuYunResponse<DriverOcrData>) {
    // Success block of checkDriverLicenseOcr.
    mDriverOcrData.value = resultDetails.data
}

// ---- (from ShowDriverOcrError.kt)
internal fun VehicleViewModel.showDriverOcrError(resultDetails: LuYunResponse<DriverOcrData>) {
    // Error block of checkDriverLicenseOcr.
    errMsg.value = resultDetails.error_description
}

// ---- (from ShowIcenseDetailError.kt)
fun VehicleViewModel.showIcenseDetailError(resultDetails: LuYunResponse<IcenseDetailData>) {
    // Error block of checkProcessIcenseDetails.
    errMsg.value = resultDetails.error_description

}

// ---- (from ShowIcenseListError.kt)
fun VehicleViewModel.showIcenseListError(resultDetails: LuYunResponse<IcenseListData>) {
    // Error block of checkProcessIcenseList.
    errMsg.value = resultDetails.error_description

}

// ---- (from ShowIcenseTypeListError.kt)
fun VehicleViewModel.showIcenseTypeListError(resultDetails: LuYunResponse<IcenseTypeListData>) {
    // Error block of checkProcessIcenseTypeList.
    errMsg.value = resultDetails.error_description

}

// ---- (from ShowOtherPermitData.kt)
fun showOtherPermitData(model: VehicleViewModel, resultDetails: LuYunResponse<VehicleOtherPermitData>) {
    // Success block of checkProcessOtherVehicleDetailData.
    model.mVehicleOtherPermitData.value = resultDetails.data // 成功返回详情VehicleOtherPermitData
}

// ---- (from ShowOtherPermitDataError.kt)
fun showOtherPermitDataError(model: VehicleViewModel, resultDetails: LuYunResponse<List<VehicleOtherPermitData>>) {
    // Error block of checkProcessOtherVehicleData, typed for the list response.
    model.errMsg.value = resultDetails.error_description
}

// ---- (from ShowOtherPermitDatas.kt)
fun showOtherPermitDatas(model: VehicleViewModel, resultDetails: LuYunResponse<List<VehicleOtherPermitData>>) {
    // Success block of checkProcessOtherVehicleData.
    model.mVehicleOtherPermitDatas.value = resultDetails.data // 成功返回详情列表MutableList<VehicleOtherPermitData>
}

// ---- (from ShowOtherPermitDetailError.kt)
fun showOtherPermitDetailError(model: VehicleViewModel, resultDetails: LuYunResponse<VehicleOtherPermitData>) {
    // Error block of checkProcessOtherVehicleDetailData, typed for the single-permit response.
    model.errMsg.value = resultDetails.error_description
}

// ---- (from ShowSelectNameBean3.kt)
fun showSelectNameBean3(model: VehicleViewModel, result: LuYunResponse<SelectNameBean3>) {
    // Success block of checkProcessSelectName3.
    model.mSelectNameBean3.value = result.data // 成功返回SelectNameBean3
}

// ---- (from ShowSelectNameBean3Error.kt)
fun showSelectNameBean3Error(model: VehicleViewModel, result: LuYunResponse<SelectNameBean3>) {
    // Error block of checkProcessSelectName3.
    model.errMsg.value = result.error_description
}

// ---- (from UpdateIcenseDetailData.kt)
fun VehicleViewModel.updateIcenseDetailData(resultDetails: LuYunResponse<IcenseDetailData>) {
    // Success block of checkProcessIcenseDetails.
    mIcenseDetailData.value = resultDetails.data

}

// ---- (from UpdateIcenseListData.kt)
fun VehicleViewModel.updateIcenseListData(resultDetails: LuYunResponse<IcenseListData>) {
    // Success block of checkProcessIcenseList.
    mIcenseListData.value = resultDetails.data

}

// ---- (from UpdateIcenseTypeListData.kt)
fun VehicleViewModel.updateIcenseTypeListData(resultDetails: LuYunResponse<IcenseTypeListData>) {
    // Success block of checkProcessIcenseTypeList.
    mIcenseTypeListData.value = resultDetails.data

}

// ---- (from UploadFile2Error.kt)
fun VehicleViewModel.uploadFile2Error(response: LuYunResponse<List<UploadFileData>>) {

    // Error block of uploadFile2.
    errMsg.value = response.error_description

}

// ---- (from UploadFile2Response.kt)
suspend fun VehicleViewModel.uploadFile2Response(body: MultipartBody): LuYunResponse<List<UploadFileData>> {
    // Fetch step of uploadFile2; sends the multipart body to repository.uploadFile2.
    return repository.uploadFile2(body)
}

// ---- (from UploadFile2Success.kt)
fun VehicleViewModel.uploadFile2Success(response: LuYunResponse<List<UploadFileData>>) {

    // Success block of uploadFile2; writes uploadAction2 and leaves uploadAction unchanged.
    uploadAction2.value = response.data
}

// ---- (from UploadFileError.kt)
fun VehicleViewModel.uploadFileError(response: LuYunResponse<List<UploadFileData>>) {

    // Error block of uploadFile.
    errMsg.value = response.error_description

}

// ---- (from UploadFileResponse.kt)
suspend fun VehicleViewModel.uploadFileResponse(body: MultipartBody): LuYunResponse<List<UploadFileData>> {
    // Fetch step of uploadFile; calls the same repository.uploadFile2 as uploadFile2Response, so
    // the two uploads differ only in the field that receives the result.
    return repository.uploadFile2(body)
}

// ---- (from UploadFileSuccess.kt)
fun VehicleViewModel.uploadFileSuccess(response: LuYunResponse<List<UploadFileData>>) {
    // Success block of uploadFile.
    uploadAction.value = response.data
}

// ---- (from VehicleTypeDictionaryLoader.kt)
internal class VehicleTypeDictionaryLoader(
    val model: VehicleViewModel,
) {

    /**
     * Asks repositorySecurity for the vehicle_type dictionary that becomes resultChe.
     */
    suspend fun invokeSuspend() = model.repositorySecurity.dictionaryMap("vehicle_type")

}

// ---- (from VehicleViewModel$checkProcessVehicleDetailTypeList$1$resultDetails$1.kt)
suspend fun VehicleViewModel.checkProcessVehicleDetailTypeListResultDetails(name: String): LuYunResponse<VehicleDetailTypeDataList> =
    repository.checkProcessVehicleDetailTypeList(name)

// ---- (from VehicleViewModel$checkProcessVehicleDetailTypeListNew$1$1.kt)
internal fun VehicleViewModel.setVehicleDetailTypeDataList1(resultDetails: LuYunResponse<VehicleDetailTypeDataList1>) {
    // Success block of checkProcessVehicleDetailTypeListNew.
    this.mVehicleDetailTypeDataList1.value = resultDetails.data
}

// ---- (from VehicleViewModel$checkProcessVehicleDetailTypeListNew$1$2.kt)
internal fun VehicleViewModel.setDetailTypeListErrMsg(resultDetails: LuYunResponse<VehicleDetailTypeDataList1>) {
    // Error block of checkProcessVehicleDetailTypeListNew.
    this.errMsg.value = resultDetails.error_description
}

// ---- (from VehicleViewModel$checkProcessVehicleDetailTypeListNew$1$resultDetails$1.kt)
suspend fun VehicleViewModel.checkProcessVehicleDetailTypeListNewResultDetails(
    vehicleSource: String,
    type: String,
    size: Int,
    current: Int,
    name_str: String
): LuYunResponse<VehicleDetailTypeDataList1> =
    repository.checkProcessVehicleDetailTypeListNew(
        vehicleSource,
        type,
        size,
        current,
        name_str
    )

// ---- (from VehicleViewModel$checkProcessVehicleDetails$1$1.kt)
internal fun VehicleViewModel.setVehicleDetailData(resultDetails: LuYunResponse<VehicleDetailData>) {
    // Success block of checkProcessVehicleDetails.
    this.mVehicleDetailData.value = resultDetails.data
}

// ---- (from VehicleViewModel$checkProcessVehicleDetails$1$2.kt)
internal fun VehicleViewModel.setVehicleDetailsErrMsg(resultDetails: LuYunResponse<VehicleDetailData>) {
    // Error block of checkProcessVehicleDetails.
    this.errMsg.value = resultDetails.error_description
}

// ---- (from VehicleViewModel$checkProcessVehicleDetails$1$resultDetails$1.kt)
suspend fun VehicleViewModel.checkProcessVehicleDetailsResultDetails(id: String?): LuYunResponse<VehicleDetailData> =
    repository.checkProcessVehicleDetails(
        id
    )

// ---- (from VehicleViewModel$checkProcessVehicleInsert$1$1.kt)
internal fun VehicleViewModel.setVehicleInsertData(resultDetails: LuYunResponse<Any>) {
    // Success block of checkProcessVehicleInsert; writes mInsert1, shared with the vehicle update.
    this.mInsert1.value = resultDetails.data
}

// ---- (from VehicleViewModel$checkProcessVehicleInsert$1$2.kt)
internal fun VehicleViewModel.setVehicleInsertErrMsg(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessVehicleInsert.
    this.errMsg.value = resultDetails.error_description
}

// ---- (from VehicleViewModelCheckBeforeTimeError.kt)
internal fun showBeforeTimeError(model: VehicleViewModel, response: LuYunResponse<BeforeTime>) {
    // Error block of checkBeforeTime.
    model.errMsg.value = response.error_description
}

// ---- (from VehicleViewModelCheckBeforeTimeResult.kt)
internal suspend fun fetchBeforeTime(model: VehicleViewModel): LuYunResponse<BeforeTime> {
    // Fetch step of checkBeforeTime; takes no input.
    return model.repository.checkBeforeTime()
}

// ---- (from VehicleViewModelCheckBreakListNewData.kt)
internal fun showBreakListNewData(model: VehicleViewModel, response: LuYunResponse<BreakNewListData>) {
    // Success block of checkBreakListNew.
    model.mBreakNewDataList.value = response.data
}

// ---- (from VehicleViewModelCheckBreakListNewDetailsData.kt)
internal fun showBreakListNewDetailsData(
    model: VehicleViewModel,
    response: LuYunResponse<List<BreakNewListDataDetails>>
) {
    // Success block of checkBreakListNewDetails.
    model.mBreakNewDataDetails.value = response.data
}

// ---- (from VehicleViewModelCheckBreakListNewDetailsError.kt)
internal fun showBreakListNewDetailsError(
    model: VehicleViewModel,
    response: LuYunResponse<List<BreakNewListDataDetails>>
) {
    // Error block of checkBreakListNewDetails.
    model.errMsg.value = response.error_description
}

// ---- (from VehicleViewModelCheckBreakListNewDetailsResult.kt)
internal suspend fun fetchBreakListNewDetails(
    model: VehicleViewModel,
    id: String
): LuYunResponse<List<BreakNewListDataDetails>> {
    // Fetch step of checkBreakListNewDetails.
    return model.repository.checkBreakListNewDetails(id)
}

// ---- (from VehicleViewModelCheckBreakListNewError.kt)
internal fun showBreakListNewError(model: VehicleViewModel, response: LuYunResponse<BreakNewListData>) {
    // Error block of checkBreakListNew.
    model.errMsg.value = response.error_description
}

// ---- (from VehicleViewModelCheckBreakListNewResult.kt)
internal suspend fun fetchBreakListNew(model: VehicleViewModel, id: String): LuYunResponse<BreakNewListData> {
    // Fetch step of checkBreakListNew.
    return model.repository.checkBreakListNew(id)
}

// ---- (from VehicleViewModelCheckBumenData.kt)
internal fun showBumenData(model: VehicleViewModel, response: LuYunResponse<List<WorkType>>) {
    // Success block of checkBumen; writes mBumenType, not mWorkType.
    model.mBumenType.value = response.data
}

// ---- (from VehicleViewModelCheckBumenError.kt)
internal fun showBumenError(model: VehicleViewModel, response: LuYunResponse<List<WorkType>>) {
    // Error block of checkBumen.
    model.errMsg.value = response.error_description
}

// ---- (from VehicleViewModelCheckProcessSelectName3Result.kt)
class VehicleViewModelCheckProcessSelectName3Result(
    private val viewModel: VehicleViewModel
) {
    /**
     * Reads from repositorySecurity rather than repository, which builds that repository lazily on
     * first use.
     */
    suspend fun load(): LuYunResponse<SelectNameBean3> =
        viewModel.repositorySecurity.checkProcessSelectName3()
}

// ---- (from VehicleViewModelCheckProcessTaxiIcenseDetails.kt)
class VehicleViewModelCheckProcessTaxiIcenseDetails(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, String>
) {
    /**
     * Serializes the map at load time and calls repository.checkProcessTaxiIcense.
     */
    suspend fun load(): LuYunResponse<out Any> =
        viewModel.repository.checkProcessTaxiIcense(viewModel.mapToRequestBody2(map))
}

// ---- (from VehicleViewModelCheckProcessTaxiIcenseUpdateDetails.kt)
class VehicleViewModelCheckProcessTaxiIcenseUpdateDetails(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, String>
) {
    /**
     * Serializes the map at load time and calls repository.checkProcessTaxiIcenseUpdate.
     */
    suspend fun load(): LuYunResponse<out Any> =
        viewModel.repository.checkProcessTaxiIcenseUpdate(viewModel.mapToRequestBody2(map))
}

// ---- (from VehicleViewModelTaxiIcenseSetData.kt)
class VehicleViewModelTaxiIcenseSetData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Success block of checkProcessTaxiIcense; writes the shared mInsert.
     */
    fun execute() {
        viewModel.mInsert.value = resultDetails.data
    }
}

// ---- (from VehicleViewModelTaxiIcenseSetError.kt)
class VehicleViewModelTaxiIcenseSetError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Error block of checkProcessTaxiIcense.
     */
    fun execute() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from VehicleViewModelTaxiIcenseUpdateSetData.kt)
class VehicleViewModelTaxiIcenseUpdateSetData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Success block of checkProcessTaxiIcenseUpdate; also writes mInsert.
     */
    fun execute() {
        viewModel.mInsert.value = resultDetails.data
    }
}

// ---- (from VehicleViewModelTaxiIcenseUpdateSetError.kt)
class VehicleViewModelTaxiIcenseUpdateSetError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<out Any>
) {
    /**
     * Error block of checkProcessTaxiIcenseUpdate.
     */
    fun execute() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from VehicleViewModelUploadFile2.kt)
internal suspend fun VehicleViewModel.uploadMedia2(localMediaList: List<LocalMedia>) {
    // Runs inside the coroutine that uploadFile2 launches, so the whole sequence from building the
    // body to posting the result shares that coroutine.
    LogUtils.d("localMediaList = $localMediaList")
    // map keeps the LocalMedia order, one File per item, built from compressPath.
    val files = localMediaList.map { File(it.compressPath) }
    // Reuses filesToMultipartBody with field name files, so an empty media list makes build()
    // throw before any request is sent.
    val body= filesToMultipartBody(files, "files")
    // Only the network call moves to the IO dispatcher; the body is built on the launching thread.
    val numberRes=withContext(Dispatchers.IO){
        uploadFile2Response(body)
    }
    TextUtils.isEmpty(numberRes.error)
    // Success writes uploadAction2 through uploadFile2Success; failure writes errMsg.
    executeResponse(numberRes,
        { uploadFile2Success(numberRes) },
        { uploadFile2Error(numberRes) }
    )
}

// ---- (from VehicleViewModelVehicleDetailTypeSetData.kt)
class VehicleViewModelVehicleDetailTypeSetData(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<VehicleDetailTypeDataList>
) {
    /**
     * Success block of checkProcessVehicleDetailTypeList.
     */
    fun execute() {
        viewModel.mVehicleDetailTypeDataList.value = resultDetails.data
    }
}

// ---- (from VehicleViewModelVehicleDetailTypeSetError.kt)
class VehicleViewModelVehicleDetailTypeSetError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<VehicleDetailTypeDataList>
) {
    /**
     * Error block of checkProcessVehicleDetailTypeList.
     */
    fun execute() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}

// ---- (from ZuhuErrorUpdate.kt)
internal class ZuhuErrorUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<List<ZuhuData>>,
) {

    /**
     * Error block of checkAddZH.
     */
    suspend fun invokeSuspend() {

        model.errMsg.value = resultDetails.error_description

    }

}

// ---- (from ZuhuLoader.kt)
internal class ZuhuLoader(
    val model: VehicleViewModel,
    private val tenantId: String?,
) {

    /**
     * Passes the nullable tenantId unchanged to repository.checkAddZH.
     */
    suspend fun invokeSuspend() = model.repository.checkAddZH(tenantId)

}

// ---- (from ZuhuUpdate.kt)
internal class ZuhuUpdate(
    val model: VehicleViewModel,
    val resultDetails: LuYunResponse<List<ZuhuData>>,
) {

    /**
     * Success block of checkAddZH.
     */
    suspend fun invokeSuspend() {

        model.mZuhu.value = resultDetails.data

    }

}

// ---- (from applyCheckDriverLicenseOcr2Error.kt)
fun VehicleViewModel.applyCheckDriverLicenseOcr2Error(resultDetails: LuYunResponse<out Any?>) {
    // Error block of checkDriverLicenseOcr2; accepts any payload type.
    errMsg.value = resultDetails.error_description
}

// ---- (from applyCheckDriverLicenseOcr2Success.kt)
fun VehicleViewModel.applyCheckDriverLicenseOcr2Success(resultDetails: LuYunResponse<out Any?>) {
    // Success block of checkDriverLicenseOcr2; the data may be of any type or null.
    mDriverOcrData2.value = resultDetails.data
}

// ---- (from applyCheckDriverNumListError.kt)
fun VehicleViewModel.applyCheckDriverNumListError(resultDetails: LuYunResponse<DriverNumData>) {
    // Error block of checkDriverNumList.
    errMsg.value = resultDetails.error_description
}

// ---- (from applyCheckDriverNumListSuccess.kt)
fun VehicleViewModel.applyCheckDriverNumListSuccess(resultDetails: LuYunResponse<DriverNumData>) {
    // Success block of checkDriverNumList.
    mDriverNumList.value = resultDetails.data
}

// ---- (from applyCheckModleError.kt)
fun VehicleViewModel.applyCheckModleError(resultDetails: LuYunResponse<SecondOcrData>) {
    // Error block of checkModle.
    errMsg.value = resultDetails.error_description
}

// ---- (from applyCheckModleSuccess.kt)
fun VehicleViewModel.applyCheckModleSuccess(resultDetails: LuYunResponse<SecondOcrData>) {
    // Success block of checkModle; writes mInsert5.
    mInsert5.value = resultDetails.data
}

// ---- (from checkDriverLicenseOcr2ResultDetails.kt)
suspend fun VehicleViewModel.checkDriverLicenseOcr2ResultDetails(back:String) = repository.checkDriverLicenseOcr2(back)

// ---- (from checkDriverLicenseOcrResultDetails.kt)
suspend fun VehicleViewModel.checkDriverLicenseOcrResultDetails(front:String) = repository.checkDriverLicenseOcr(front)

// ---- (from checkDriverNumListResultDetails.kt)
suspend fun VehicleViewModel.checkDriverNumListResultDetails(deptId:String) = repository.checkDriverNumList(deptId)

// ---- (from checkModleResultDetails.kt)
suspend fun VehicleViewModel.checkModleResultDetails(map: HashMap<String, String>): LuYunResponse<SecondOcrData> {
    // Serializes the map first, since repository.checkModle takes the JSON body rather than the
    // map.
    val params = mapToRequestBody2(map)
    return repository.checkModle(params)
}

// ---- (from checkProcessDriverLicenseDetails1Data.kt)
fun VehicleViewModel.checkProcessDriverLicenseDetails1Data(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Success block of checkProcessDriverLicenseDetails1.
    mDriverLicenseDetailData1.value = resultDetails.data

}

// ---- (from checkProcessDriverLicenseDetails1Error.kt)
fun VehicleViewModel.checkProcessDriverLicenseDetails1Error(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Error block of checkProcessDriverLicenseDetails1.
    errMsg.value = resultDetails.error_description
}

// ---- (from checkProcessDriverLicenseDetails1ResultDetails.kt)
suspend fun VehicleViewModel.checkProcessDriverLicenseDetails1ResultDetails(id: String): LuYunResponse<DriverLicenseDetailData> = repository.checkProcessDriverLicenseDetails1(id)

// ---- (from checkProcessDriverLicenseDetailsFlagData.kt)
fun VehicleViewModel.checkProcessDriverLicenseDetailsFlagData(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Success block of checkProcessDriverLicenseDetails_flag; writes the same field as the plain
    // licence details.
    mDriverLicenseDetailData.value = resultDetails.data

}

// ---- (from checkProcessDriverLicenseDetailsFlagError.kt)
fun VehicleViewModel.checkProcessDriverLicenseDetailsFlagError(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Error block of checkProcessDriverLicenseDetails_flag.
    errMsg.value = resultDetails.error_description
}

// ---- (from checkProcessDriverLicenseDetailsFlagResultDetails.kt)
suspend fun VehicleViewModel.checkProcessDriverLicenseDetailsFlagResultDetails(id: String, flag: String): LuYunResponse<DriverLicenseDetailData> = repository.checkProcessDriverLicenseDetails_flag(id,flag)

// ---- (from checkProcessDriverLicenseDetailsResultDetails.kt)
suspend fun VehicleViewModel.checkProcessDriverLicenseDetailsResultDetails(id: String): LuYunResponse<DriverLicenseDetailData> = repository.checkProcessDriverLicenseDetails(id)

// ---- (from checkProcessDriverLicenseInsertData.kt)
fun VehicleViewModel.checkProcessDriverLicenseInsertData(resultDetails: LuYunResponse<out Any>) {
    // Success block of checkProcessDriverLicenseInsert; writes the shared mInsert2.
    mInsert2.value = resultDetails.data
}

// ---- (from checkProcessDriverLicenseInsertError.kt)
fun VehicleViewModel.checkProcessDriverLicenseInsertError(resultDetails: LuYunResponse<out Any>) {
    // Error block of checkProcessDriverLicenseInsert.
    errMsg.value = resultDetails.error_description
}

// ---- (from fetchDriverQualificationDetailsFlag.kt)
suspend fun VehicleViewModel.fetchDriverQualificationDetailsFlag(id:String,flag:String): LuYunResponse<DriverLicenseDetailData> {
    // Fetch step of checkProcessDriverQualificationDetails_flag; id comes first and flag second.
    return repository.checkProcessDriverQualificationDetails_flag(id, flag)
}

// ---- (from fetchDriverQualificationInsert.kt)
suspend fun VehicleViewModel.fetchDriverQualificationInsert(map:HashMap<String, String>): LuYunResponse<Any> {
    // Serializes the map to JSON before calling repository.checkProcessDriverQualificationInsert.
    val requestBody = mapToRequestBody2(map)
    return repository.checkProcessDriverQualificationInsert(requestBody)
}

// ---- (from fetchDriverQualificationList.kt)
suspend fun VehicleViewModel.fetchDriverQualificationList(name:String,page:Int): LuYunResponse<DriverQualificationsListData> {
    // Fetch step of checkProcessDriverQualificationList.
    return repository.checkProcessDriverQualificationList(name, page)
}

// ---- (from publishQualificationDriverListData.kt)
fun VehicleViewModel.publishQualificationDriverListData(resultDetails: LuYunResponse<List<Record25>>) {
    // Success block of checkProcessDriverQualificationDriverList; replaces mDriverListDataNew with
    // the new list.
    mDriverListDataNew.value = resultDetails.data
}

// ---- (from publishQualificationDriverListError.kt)
fun VehicleViewModel.publishQualificationDriverListError(resultDetails: LuYunResponse<List<Record25>>) {
    // Error block of checkProcessDriverQueryList.
    errMsg.value = resultDetails.error_description
}

// ---- (from publishQualificationUpdatasData.kt)
fun VehicleViewModel.publishQualificationUpdatasData(resultDetails: LuYunResponse<Any>) {
    // Success block of checkProcessDriverQualificationUpdatas; writes the shared mInsert.
    mInsert.value = resultDetails.data
}

// ---- (from publishQualificationUpdatasError.kt)
fun VehicleViewModel.publishQualificationUpdatasError(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessDriverQualificationUpdatas.
    errMsg.value = resultDetails.error_description
}

// ---- (from publishQualificationUpdateData.kt)
fun VehicleViewModel.publishQualificationUpdateData(resultDetails: LuYunResponse<Any>) {
    // Success block of checkProcessDriverQualificationUpdate; writes the shared mInsert.
    mInsert.value = resultDetails.data
}

// ---- (from publishQualificationUpdateError.kt)
fun VehicleViewModel.publishQualificationUpdateError(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessDriverQualificationUpdate.
    errMsg.value = resultDetails.error_description
}

// ---- (from requestQualificationUpdata.kt)
suspend fun VehicleViewModel.requestQualificationUpdata(map: HashMap<String, String>) = repository.checkProcessDriverQualificationUpdata(mapToRequestBody2(map))

// ---- (from requestQualificationUpdatas.kt)
suspend fun VehicleViewModel.requestQualificationUpdatas(map: HashMap<String, String>) = repository.checkProcessDriverQualificationUpdatas(mapToRequestBody2(map))

// ---- (from requestQualificationUpdate.kt)
suspend fun VehicleViewModel.requestQualificationUpdate(map: HashMap<String, String>) = repository.checkProcessDriverQualificationUpdate(mapToRequestBody2(map))

// ---- (from showInsertError.kt)
suspend fun VehicleViewModel.showInsertError(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessDriverQualificationInsert; suspend only by declaration, so it
    // must be called from a coroutine or suspend lambda.
    errMsg.value = resultDetails.error_description
}

// ---- (from showInsertResult.kt)
suspend fun VehicleViewModel.showInsertResult(resultDetails: LuYunResponse<Any>) {
    // Success block of checkProcessDriverQualificationInsert; writes the shared mInsert.
    mInsert.value = resultDetails.data
}

// ---- (from showListData.kt)
suspend fun VehicleViewModel.showListData(resultDetails: LuYunResponse<DriverQualificationsListData>) {
    // Success block of checkProcessDriverQualificationList.
    mDriverQualificationsListData.value = resultDetails.data
}

// ---- (from showListError.kt)
suspend fun VehicleViewModel.showListError(resultDetails: LuYunResponse<DriverQualificationsListData>) {
    // Error block of checkProcessDriverQualificationList.
    errMsg.value = resultDetails.error_description
}

// ---- (from showUpdataData.kt)
suspend fun VehicleViewModel.showUpdataData(resultDetails: LuYunResponse<Any>) {
    // Success block of checkProcessDriverQualificationUpdata; writes the shared mInsert.
    mInsert.value = resultDetails.data
}

// ---- (from showUpdataError.kt)
suspend fun VehicleViewModel.showUpdataError(resultDetails: LuYunResponse<Any>) {
    // Error block of checkProcessDriverQualificationUpdata.
    errMsg.value = resultDetails.error_description
}
