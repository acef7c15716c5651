/*
 * Coroutine-backed Android ViewModel for the business module. Nearly every public action launches
 * a coroutine, runs its request inside withContext(Dispatchers.IO), then passes the response, a
 * success lambda and an error lambda to executeResponse. Some actions chain several requests in a
 * fixed order and merge their data before that step, such as dispatch detail plus state, or editor
 * data plus history plus stock-taking details. queryProcessEditor also rewrites each loaded form
 * item's dataCodeInt and turns comma-separated image URLs and JSON text into lists. Nested data
 * classes carry merged results and request bodies. The companion object maps form data codes to
 * integers and prepends dispatch history rows to form lists.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.*
import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.datas.BackAndReturnData
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.datas.BusinessBasicDetail
import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.datas.CategoryBean
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.CommonProcessData
import com.norverex.assistant.mp.data.datas.ContractDetailData
import com.norverex.assistant.mp.data.datas.ContractDispatchBackData
import com.norverex.assistant.mp.data.datas.ContractDispatchData
import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.datas.ContractListAppCntData
import com.norverex.assistant.mp.data.datas.CurrentAct
import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.data.datas.CustomerData
import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.DispatchCarTeamDetail
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.DispatchCustomDetail
import com.norverex.assistant.mp.data.datas.DispatchList
import com.norverex.assistant.mp.data.datas.DispatchProjectProDetail
import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.datas.DriverSubmitError
import com.norverex.assistant.mp.data.datas.DriverSubmitResponse
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.datas.MoneyBackInsertTopData
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.data.datas.SendCarDetailData
import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.data.datas.VehicleMoneyBack
import com.norverex.assistant.mp.data.datas.VehicleSelectData
import com.norverex.assistant.mp.data.datas.VerifyManData
import com.norverex.assistant.mp.data.origin.*
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.BusinessRepository
import com.norverex.assistant.mp.data.origin.remote.InspectRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.data.origin.remote.VehicleRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody


/**
 * Besides the MutableLiveData fields, the only state is the showLoading field and four lazily
 * created repositories, so each action depends on its arguments and on those alone; coroutines are
 * started through BaseViewModel's launch.
 */
class BusinessViewModel : BaseViewModel() {

    /**
     * Holds a Container, which bundles dictionary lists, the flow CategoryBean, customers and
     * verifiers as mutable lists; mapInitValues2 carries the smaller Container2, whose lists are
     * read-only List types.
     */
    val mapInitValues = MutableLiveData<Container>()
    val mapInitValues2 = MutableLiveData<Container2>()

    val mRecord30 = MutableLiveData<Record30>()
    val mBusinessDetailContainer = MutableLiveData<BusinessViewModel.BusinessDetailContainer>()
    val mdeleteAll = MutableLiveData<Any>()
    val mreadAll = MutableLiveData<Any>()
    /**
     * Unlike most fields here, this one carries the whole LuYunResponse, with its data and error,
     * instead of unwrapped data, so observers can inspect the error themselves;
     * controlProgressAction2 holds a bare Any.
     */
    val controlProgressAction = MutableLiveData<LuYunResponse<Any?>>()
    val controlProgressAction2 = MutableLiveData<Any>()
    val uploadAction = MutableLiveData<Any>()
    /**
     * uploadActions carries a typed UploadFileData list while uploadAction above is an untyped
     * Any; they are separate LiveData objects, so posting to one does not notify observers of the
     * other.
     */
    val uploadActions = MutableLiveData<List<UploadFileData>>()
    val queryContractListAction = MutableLiveData<ContractList>()
    /**
     * Three separate ContractList holders; queryContractListNew0 and queryContractListNew1 pass
     * their responses to setMZXZCostData and setMYWCCostData, and each list having its own
     * LiveData keeps one result from replacing another.
     */
    val mZXZCostData = MutableLiveData<ContractList>()
    val mYWCCostData = MutableLiveData<ContractList>()
    val mCostData = MutableLiveData<ContractList>()
    val queryDispathDetailAction = MutableLiveData<BusinessViewModel.ContainerTwo>()
    val queryBusinesscontrolDispatchList = MutableLiveData<DispatchList>()
    val queryContractBean = MutableLiveData<ContractBean>()
    val mListBusinessBackStatsData = MutableLiveData<List<BusinessBackStatsData>>()
    val queryBusinessDispatchDetailAndProgress = MutableLiveData<BusinessDetailAndProecssContainer>()


    val pcDetailnew = MutableLiveData<pc_DetailsData>()

    val mContractListAppCntData = MutableLiveData<ContractListAppCntData>()
    val mInsert = MutableLiveData<Any>()
    val mListHistory = MutableLiveData<List<VehicleLocusData>>()
    val mAutoLoad = MutableLiveData<Any>()
    val mAutoLoadCancel = MutableLiveData<Any>()
    val mBusinessStatData = MutableLiveData<BusinessStatData>() //老板端获取自己公司的统计信息接口
    val queryAllStatsData = MutableLiveData<List<BusinessStatsAllData>>() //获取所有分公司接口
    val mAccountsStatsDataList = MutableLiveData<List<AccountsStatsData>>() //获取签约公司分公司统计信息接口
    val mBusinessDispatchStatsData = MutableLiveData<List<BusinessDispatchStatsData>>() //货运管家派车单统计（按月份分组统计数量）  获取月份的接口
    val mBusinessDispatchStatsDayVehicleData = MutableLiveData<BusinessDispatchStatsDayVehicleData>() //获取每个月分
    val mListContractDispatchBackData = MutableLiveData<List<ContractDispatchBackData>>() //获取每个车辆提交的反馈结果
    val mListContractDispatchData = MutableLiveData<List<ContractDispatchData>>()  //派车单位车辆数据列表
    /**
     * Same List<BusinessBackStatsData> type as mListBusinessBackStatsData, but a separate LiveData
     * with its own observers.
     */
    val mBusinessBackStatsData = MutableLiveData<List<BusinessBackStatsData>>()
    val mBusinessBackStatsDataBean = MutableLiveData<BusinessBackStatsDataBean>()
    val mListBackAndReturnData = MutableLiveData<List<BackAndReturnData>>() //返回 往返统计数据
    val mListDepatchVehicleTask = MutableLiveData<List<DepatchVehicleTask>>()
    val mListMyTask = MutableLiveData<List<MyTaskListBean>>()
    val mMonitorGPS = MutableLiveData<com.norverex.assistant.mp.data.datas.MonitorGPS>()


    val mLoadVehicle = MutableLiveData<Any>()
    val mUnLoadVehicle = MutableLiveData<Any>()
    val mLoadCancel = MutableLiveData<Any>()
    /**
     * Holds LoadRememberData, which pairs a nullable depatchVehicleId with a non-null loadRemember
     * string.
     */
    val mHasLoad = MutableLiveData<LoadRememberData>()

    //获取合同详情
    val queryContractTextAction = MutableLiveData<BusinessContractData>()

    val mContainer5 = MutableLiveData<Container5>()
    val mContainer7 = MutableLiveData<Container7>()
    //保险理赔列表
    val mInsuraListData = MutableLiveData<InsuraListData>()
    //保险理赔列表- 查询全部信息
    val mInsuraListDataAdmin = MutableLiveData<List<InsuraListDataAdmin>>()
    //保险理赔明细
    val mInsuraDetailData = MutableLiveData<InsuraDetailData>()
    //附件角标
    val mBadgeBean = MutableLiveData<List<ClaimCategoryCount>>()
    //待办事项
    val mToDoData = MutableLiveData<ToDoData>()
    val mSendData = MutableLiveData<ToDoData>()
    val mDoneData = MutableLiveData<ToDoData>()
    val mNoticeData = MutableLiveData<ToDoData>()
    val mDeleteData = MutableLiveData<ToDoData>()
    val mChangeData = MutableLiveData<ToDoData>()

    //派车单move数据
    val mDepatchVehicleData = MutableLiveData<DepatchVehicleData>()
    val mVehicleQueryData = MutableLiveData<DispatchSelectVehicleData>()  //根据名称（车牌好，车辆）查询车辆所属部门，
    val mDepatchVehicleDetailData = MutableLiveData<DepatchVehicleDetailData>() //派车单详情

    val mOtherPlacesBean = MutableLiveData<OtherPlacesBean>()
    val mListOtherCustomer = MutableLiveData<List<OtherCustomer>>()
    //客户详情
    val mCustomerAddressData = MutableLiveData<CustomerAddressData>()

    //上次添加的信息
    val mCustomerLastRecordData = MutableLiveData<CustomerLastRecordData>()
    //回款明细信息
    val mMoneyBackInsertTopData = MutableLiveData<MoneyBackInsertTopData>()
    //回款明细C
    val mListVehicleMoneyBack = MutableLiveData<List<VehicleMoneyBack>>()
    val mListMoneyBackDetail = MutableLiveData<List<MoneyBackDetail>>()

    //巡检角标
    val mBadgeInspectBean = MutableLiveData<ClaimCategoryCount>()
    //待办 已发送 已办
    val mInspectNeedDo = MutableLiveData<InspectToDoBeanData>()
    /**
     * mInspectSend and mInspectDone use the same InspectToDoBeanData type as mInspectNeedDo, one
     * LiveData per list, matching the three checkProcessInspect list requests below.
     */
    val mInspectSend = MutableLiveData<InspectToDoBeanData>()
    val mInspectDone = MutableLiveData<InspectToDoBeanData>()


    val errMsg = MutableLiveData<String>()
    /**
     * Carries a DispatchSubmitErrMsg, the nested class that pairs a nullable error code with a
     * nullable message.
     */
    val dispatchSubmitErrMsg = MutableLiveData<DispatchSubmitErrMsg>()


    /**
     * Kotlin's lazy builds each factory on first access, with synchronized initialization by
     * default, and reuses it for the rest of this ViewModel's life; internal visibility lets code
     * elsewhere in the module reach them, and checkProcessDone reads repository directly.
     */
    internal val repository by lazy { BusinessRepositoryFactory() }
    internal val repositoryVehicle by lazy { VehicleRepositoryFactory() }
    internal val repositorySecurity by lazy { SecurityRepositoryFactory() }
    internal val repositoryInspect by lazy { InspectRepositoryFactory() }

    /**
     * Typed holders for a DispatchVehicleDriverDept list and for a driver submit's response and
     * error, kept apart so success and failure have separate observers.
     */
    val mListDispatchVehicleDriverDept = MutableLiveData<List<DispatchVehicleDriverDept>>()
    val mDriverSubmitResponse = MutableLiveData<DriverSubmitResponse>()
    val mDriverSubmitError = MutableLiveData<DriverSubmitError>()

    /**
     * JPEG MIME type string. Being private, only this class can read it.
     */
    // 获取图片分类参数
    private val pictureType = "image/jpeg"



    /**
     * The request, the success update and the error update are small objects built around this
     * ViewModel, so they can reach its repositories and LiveData; the request runs on the IO
     * dispatcher and both update objects wrap the same response.
     */
    fun checkProcessInspectBadge() {
        launch(block = {
            val response = withContext(Dispatchers.IO) {
                ProcessInspectBadgeRequest(this@BusinessViewModel).request()
            }
            executeResponse(response, {
                ProcessInspectBadgeValueUpdate(this@BusinessViewModel, response).update()
            }, {
                ProcessInspectBadgeErrorUpdate(this@BusinessViewModel, response).update()
            })
        })
    }

    /**
     * A null appQueryStr becomes an empty string before the request, so the request object never
     * receives null; page and size are forwarded unchanged.
     */
    fun checkProcessInspectNeedDo(
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch(block = {
            val response = withContext(Dispatchers.IO) {
                ProcessInspectNeedDoRequest(this@BusinessViewModel, appQueryStr ?: "", page, size).request()
            }
            executeResponse(response, {
                ProcessInspectNeedDoValueUpdate(this@BusinessViewModel, response).update()
            }, {
                ProcessInspectNeedDoErrorUpdate(this@BusinessViewModel, response).update()
            })
        })
    }

    /**
     * Same flow and null-to-empty rule as checkProcessInspectNeedDo, but the request and error
     * steps are plain functions and only the success step is an update object.
     */
    fun checkProcessInspectSend(
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch(block = {
            val response = withContext(Dispatchers.IO) {
                fetchInspectSend(appQueryStr ?: "", page, size)
            }
            executeResponse(response, {
                ProcessInspectSendValueUpdate(this@BusinessViewModel, response).update()
            }, {
                showInspectSendError(response)
            })
        })
    }

    /**
     * Done-list counterpart of checkProcessInspectNeedDo: a null appQueryStr becomes empty, paging
     * values pass through, and separate request, value and error objects handle each stage.
     */
    fun checkProcessInspectDone(
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch(block = {
            val response = withContext(Dispatchers.IO) {
                ProcessInspectDoneRequest(this@BusinessViewModel, appQueryStr ?: "", page, size).request()
            }
            executeResponse(response, {
                ProcessInspectDoneValueUpdate(this@BusinessViewModel, response).update()
            }, {
                ProcessInspectDoneErrorUpdate(this@BusinessViewModel, response).update()
            })
        })
    }


    /**
     * category is passed through as given; unlike checkProcessInspectBadge, the raw response is
     * written to the debug log before executeResponse receives it.
     */
    fun checkProcessBadge(category: String) {
        launch(block = {
            val response = withContext(Dispatchers.IO) {
                fetchProcessBadge(category)
            }
            LogUtils.d("----------" + response)
            executeResponse(response, {
                setProcessBadge(response)
            }, {
                setProcessBadgeError(response)
            })
        })
    }

    /**
     * HashMap<String, Any?>(hashMap) builds a new map holding the same entries, typed with
     * nullable values as the extension expects, so any change made to it there does not reach the
     * caller's map.
     */
    public fun controlWithProgressSubmit(
        access: Boolean,
        hashMap: HashMap<String, Any>,
        taskId: String,
        processInstanceId: String,
        yijian: String
    ) {
        // The extension takes processInstanceId before taskId, the reverse of this method's
        // parameter order, so keep the call's argument order as written.
        controlWithProgressSubmit(access, processInstanceId, taskId, yijian, HashMap<String, Any?>(hashMap))
    }

    /**
     * The container is built from response.data before executeResponse runs, whether or not the
     * request failed, with id and workId left at their empty defaults; the success lambda gets the
     * container and the error lambda the raw response.
     */
    fun getBusinessContractDetail(id: String) {
        launch(block = {
            val response = withContext(Dispatchers.IO) {
                fetchBusinessContractDetail(id)
            }
            TextUtils.isEmpty(response.error)
            val container = BusinessDetailContainer(response.data)
            LogUtils.d(" proecssContainer = $container")
            executeResponse(response, {
                setBusinessDetailContainer(container)
            }, {
                setBusinessDetailError(response)
            })
        })
    }

    /**
     * id goes to progressReponse, and the response is handed on unchanged to contractDoneInsert or
     * contractDoneError.
     */
    fun getBussinessContractDone(id: String) {
        launch(block = {
            val response = withContext(Dispatchers.IO) {
                progressReponse(id)
            }
            executeResponse(response, {
                contractDoneInsert(response)
            }, {
                contractDoneError(response)
            })
        })
    }


    /**
     * 业务管控-派出列表
     */
    fun getBusinesscontrolDispatchList(workId: String) {
        // Uses the trailing-lambda form of launch; the response for workId reaches
        // setQueryBusinesscontrolDispatchList or setDispatchListError through executeResponse.
        launch {
            val response = withContext(Dispatchers.IO) {
                detailResponse(workId)
            }
            executeResponse(response, {
                setQueryBusinesscontrolDispatchList(response)
            }, {
                setDispatchListError(response)
            })
        }
    }

    /**
     * 返车时间
     */
    fun queryDepatbakList(
        depatchVehicleId: String?,
        vehicleId: String?,
        contractId: String?,
        customerId: String?,
        bakTimeStr: String?
    ) {
        // depatbakListRequest takes customerId and contractId first, then depatchVehicleId,
        // vehicleId and bakTimeStr, an order different from this method's parameters; all five
        // stay nullable and the helper runs inside the launched coroutine.
        launch {
            depatbakListRequest(customerId, contractId, depatchVehicleId, vehicleId, bakTimeStr)
        }
    }

    /**
     * 控制通知进度
     */
    fun controlWithProgress(requestBody: CompleteOrReturnRequestBody) {
        // ControlWithProgressTask is built with the request body and this ViewModel, then run
        // through its invoke operator inside the coroutine, so this method returns as soon as the
        // coroutine is launched.
        launch {
            ControlWithProgressTask(requestBody, this@BusinessViewModel)()
        }
    }

    /**
     * 上传文件
     */
    fun uploadFile(localMediaList: List<LocalMedia>, workId: String) {
        // uploadFileRequest receives the media list and workId and runs inside the coroutine, so
        // this method returns at once and the result arrives later.
        launch {
            uploadFileRequest(localMediaList, workId)
        }
    }

    /**
     * Variant without a workId; uploadFile2Request gets only the media list.
     */
    fun uploadFile2(localMediaList: List<LocalMedia>) {
        launch {
            uploadFile2Request(localMediaList)
        }
    }

    /**
     * Multi-file variant whose work is done by processUploadFiles inside the coroutine.
     */
    fun uploadFiles(localMediaList: List<LocalMedia>) {
        launch {
            processUploadFiles(localMediaList)
        }
    }

    /**
     * Files to multipart body multipart body.
     * 将本地图片文件集合转换为Multipart形式数据
     * @param fileList the file list
     * @param key the key
     * @return the multipart body
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        // Every file becomes one form-data part under the same key with its own file name; for
        // example, files a.jpg and b.jpg with key "file" yield two parts both named file, with
        // filenames a.jpg and b.jpg.
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            // The content type is image/png for every file whatever its real format.
            val fileBody = RequestBody.create(MediaType.parse("image/png"), file)
            builder.addFormDataPart(key, file.name, fileBody)
        }
        // FORM gives the body the multipart/form-data content type; without it OkHttp's builder
        // defaults to multipart/mixed.
        builder.setType(MultipartBody.FORM)
        // OkHttp's build() throws IllegalStateException when no part was added, so an empty
        // fileList fails here instead of producing an empty body.
        return builder.build()
    }

    /**
     *业务检测-工作联系单-列表
     */
    fun queryContractListNew0(size: Int, current: Int, status: String?) {
        // size and current are forwarded unchanged and a null status becomes an empty string;
        // success goes to setMZXZCostData.
        launch {
            val response = withContext(Dispatchers.IO) {
                queryContractListNew0Response(size, current, status ?: "")
            }
            executeResponse(response, {
                setMZXZCostData(response)
            }, {
                setContractListNew0Error(response)
            })
        }
    }

    /**
     * Same shape as queryContractListNew0, with its own response function and setMYWCCostData as
     * the success target, so the two result lists stay apart.
     */
    fun queryContractListNew1(size: Int, current: Int, status: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryContractListNew1Response(size, current, status ?: "")
            }
            executeResponse(response, {
                setMYWCCostData(response)
            }, {
                setContractListNew1Error(response)
            })
        }
    }

    /**
     * Third list query, with the same null-to-empty rule for status and its own success and error
     * handlers.
     */
    fun queryContractListNew2(size: Int, current: Int, status: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryContractListNew2Response(size, current, status ?: "")
            }
            executeResponse(response, {
                queryContractListNew2Success(response)
            }, {
                queryContractListNew2Error(response)
            })
        }
    }

    /**
     * 获取派单信息
     */
    fun queryDispatchDetail() {
        // Five requests run one after another, each in its own withContext(Dispatchers.IO) block;
        // the contract query needs the customer id from the first response, and the remaining
        // three do not use earlier results.
        launch {
            LogUtils.d("queryDispatchDetail()")
            val dispatchResponse = withContext(Dispatchers.IO) { queryDispatchCustomResponse() }
            // Takes the first customer's id, so the first response must hold at least one element;
            // an empty list makes data[0] throw IndexOutOfBoundsException before anything is
            // published.
            val customId = dispatchResponse.data[0].id
            LogUtils.d("customId = $customId")
            val contractResponse = withContext(Dispatchers.IO) { queryDispatchContractResponse(customId) }
            LogUtils.d("contractResponse = ${contractResponse.data}")
            val projectProResponse = withContext(Dispatchers.IO) { queryDispatchProjectProResponse() }
            LogUtils.d("projectProResponse = ${projectProResponse.data}")
            val executeTeamResponse = withContext(Dispatchers.IO) { queryDispatchExecuteTeamResponse() }
            LogUtils.d("executeTeamResponse = ${executeTeamResponse.data}")
            val verifyUserResponse = withContext(Dispatchers.IO) { queryDispatchVerifyUserListResponse() }
            // ContainerTwo takes the five lists in declaration order: customer details, contract
            // details, project details, car team details and verify users.
            val containerTwo = ContainerTwo(
                dispatchResponse.data,
                contractResponse.data,
                projectProResponse.data,
                executeTeamResponse.data,
                verifyUserResponse.data,
            )
            TextUtils.isEmpty(dispatchResponse.error)
            LogUtils.d("response= ${dispatchResponse.data}")
            // Only the first response decides the branch: if it succeeded, the container is
            // published even when one of the later four responses reported an error.
            executeResponse(dispatchResponse, {
                applyDispatchDetail(containerTwo)
            }, {
                applyDispatchDetailError(dispatchResponse)
            })
        }
    }

    /**
     * 查看工作联系单
     */
    fun queryWorkContract(isRefresh: Boolean, customId: String) {
        // QueryWorkContractTask receives isRefresh, this ViewModel and customId and is run through
        // its invoke operator inside the coroutine.
        launch {
            QueryWorkContractTask(isRefresh, this@BusinessViewModel, customId)()
        }
    }


    // Each action runs its request on the IO dispatcher, then hands the
    // response to the success or error handler.

    fun checkProcessToDo(
        category: String?,
        appQueryStr: String?,
        page: Int,
        size: Int,
        vehicleId: String?) {
        // category, appQueryStr and vehicleId each become an empty string when null; page and size
        // pass unchanged, and both the request and the handlers take this ViewModel explicitly.
        launch {
            val dataData = withContext(Dispatchers.IO) {
                fetchToDoResponse(this@BusinessViewModel, category ?: "", appQueryStr ?: "", page, size, vehicleId ?: "")
            }
            executeResponse(dataData, { setToDoData(this@BusinessViewModel, dataData) }, { setToDoError(this@BusinessViewModel, dataData) })
        }
    }

    /**
     * Paged insurance list: a null query string becomes empty and only page is sent, with no size
     * argument.
     */
    fun checkProcessInsuraList(appQueryStr: String?, page: Int) {
        launch {
            val dataData = withContext(Dispatchers.IO) { fetchInsuraList(appQueryStr ?: "", page) }
            executeResponse(dataData, { showInsuraList(dataData) }, { showInsuraListError(dataData) })
        }
    }

    /**
     * Same arguments as checkProcessInsuraList, but a separate response function and separate
     * success and error handlers.
     */
    fun checkProcessInsuraListAdmin(appQueryStr: String?, page: Int) {
        launch {
            val dataData = withContext(Dispatchers.IO) { checkProcessInsuraListAdminCustomResponse(appQueryStr ?: "", page) }
            executeResponse(dataData, { showInsuraListAdmin(dataData) }, { showInsuraListAdminError(dataData) })
        }
    }

    /**
     * A null vehicleId becomes an empty string instead of skipping the request.
     */
    fun checkProcessInsuraDetail(vehicleId: String?) {
        launch {
            val dataData = withContext(Dispatchers.IO) { fetchInsuraDetail(vehicleId ?: "") }
            executeResponse(dataData, { showInsuraDetail(dataData) }, { showInsuraDetailError(dataData) })
        }
    }

    /**
     * Sent-items counterpart of checkProcessToDo without vehicleId; category and appQueryStr
     * default to empty.
     */
    fun checkProcessSend(
        category: String?,
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch {
            val dataData = withContext(Dispatchers.IO) {
                fetchSendResponse(this@BusinessViewModel, category ?: "", appQueryStr ?: "", page, size)
            }
            executeResponse(dataData, { setSendData(this@BusinessViewModel, dataData) }, { setSendError(this@BusinessViewModel, dataData) })
        }
    }

    fun checkProcessDone(
        category: String?,
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch {
            // Calls repository.checkProcessDone directly instead of a helper, which creates the
            // lazy repository if nothing has touched it yet.
            val dataData = withContext(Dispatchers.IO) { repository.checkProcessDone(category ?: "", appQueryStr ?: "", page, size) }
            executeResponse(dataData, { applyDoneData(dataData) }, { applyDoneError(dataData) })
        }
    }

    /**
     * type is forwarded unchanged; deleteAll and readAll share this shape and differ only in their
     * request and handler functions.
     */
    fun deleteAll(type:String){
        launch {
            val dataData = withContext(Dispatchers.IO) { deleteAllCheckProcessChepai(type) }
            executeResponse(dataData, { deleteAllSuccess(dataData) }, { deleteAllError(dataData) })
        }
    }

    fun readAll(type: String){
        launch {
            val dataData = withContext(Dispatchers.IO) { fetchCheckProcessChepai(type) }
            executeResponse(dataData, { onReadAllSuccess(dataData) }, { onReadAllError(dataData) })
        }
    }




    /**
     * userId must be non-null while redirect may be null and then becomes empty; current and size
     * page the notices.
     */
    fun checkProcessNotice(userId: String, redirect: String?, current: Int, size: Int){
        launch {
            val response = withContext(Dispatchers.IO) {
                requestNotice(userId, redirect ?: "", current, size)
            }
            executeResponse(response, { showNoticeData(response) }, { showNoticeError(response) })
        }
    }

    fun deleteItem(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestDeleteItem(id)
            }
            executeResponse(response, { deleteItemSuccess(response) }, { showDeleteItemError(response) })
        }
    }
    /**
     * ChangeItemRequest and the two update objects are called as functions through operator
     * invoke; id and status are both required.
     */
    fun changeItem(id: String, status: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                ChangeItemRequest(this@BusinessViewModel, id, status)()
            }
            executeResponse(response, { ChangeItemDataUpdate(this@BusinessViewModel, response)() }, { ChangeItemErrorUpdate(this@BusinessViewModel, response)() })
        }
    }


    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchProcessAnnouncementDetail(id)
            }
            executeResponse(response, { setProcessAnnouncementRecord30(response) }, { setProcessAnnouncementError(response) })
        }
    }



    /**
     * current stays a nullable Int and is passed as is, while the four strings default to empty,
     * so a caller can leave any of these filters out.
     */
    fun checkProcessDepatchList(current: Int?, startTimeStr: String?, deptId: String?, vehicleId: String?, contractId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchDepatchVehicleList(current, startTimeStr ?: "", deptId ?: "", vehicleId ?: "", contractId ?: "")
            }
            executeResponse(response, { setDepatchVehicleList(response) }, { showDepatchVehicleListError(response) })
        }
    }



    /**
     * A null vehicleId becomes empty; the dispatch id itself is required.
     */
    fun checkProcessDepatchDetail(id: String, vehicleId : String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestDetailResponse(id, vehicleId ?: "")
            }
            executeResponse(response, { postDetailData(response) }, { postDetailError(response) })
        }
    }

    /**
     * Two sequential requests for the same id: the detail first, then the dispatch state, and the
     * state is written into the detail before publishing, so the detail's data object must be
     * present even on failure.
     */
    fun checkProcessDepatchDetailAndState(id: String, vehicleId : String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestDetailAndStateResponse(id, vehicleId ?: "")
            }
            val responseState = withContext(Dispatchers.IO) {
                requestDispatchStateResponse(id)
            }
            // Merge the separately fetched state into the detail before publishing it
            response.data.state = responseState.data
            // Only the detail response's status picks the branch; the state response's error field
            // is not consulted, so its data is merged whatever it reported.
            executeResponse(response, { postDetailAndStateData(response) }, { postDetailAndStateError(response) })
        }
    }


    //检查调度详情记录
    fun checkProcessDepatchDetailRecord(id: String, vehicleId: String?) {
        // Three requests run in sequence, dispatch detail, settlement modalities and the
        // load/unload back state, and all three finish before anything is published.
        launch {
            val deptchResp = withContext(Dispatchers.IO) {
                fetchCheckProcessDepatchDetail(id, vehicleId ?: "")
            }
            val modalityResp = withContext(Dispatchers.IO) {
                requestWorkcontractModality()
            }
            val stateResp = withContext(Dispatchers.IO) {
                fetchDispatchVehicleHasBack(id)
            }
            //保存业务数据状态
            deptchResp.data.loadState = stateResp.data.load
            deptchResp.data.unloadState = stateResp.data.unload

            // CustomerLastRecordData pairs the detail with the settlement type list from the
            // second request.
            val recordData = CustomerLastRecordData(deptchResp.data, modalityResp.data)

            // Worked cases: an empty detail error picks the detail response; a detail error with
            // an empty modality error picks the modality response; errors on both pick the detail
            // response. The pick drives the first executeResponse below.
            val errorResp: LuYunResponse<*> = when {
                TextUtils.isEmpty(deptchResp.error) -> deptchResp
                else -> {
                    if (TextUtils.isEmpty(modalityResp.error)) {
                        modalityResp
                    } else {
                        deptchResp
                    }
                }
            }

            // Whichever response was picked above decides whether observers get the combined
            // record or an error.
            executeResponse(
                errorResp,
                { setCustomerLastRecord(recordData) },
                { setErrorMessage(errorResp) }
            )

            // This second call runs after the first on every path and depends only on the detail
            // response; when both requests failed, setErrorMessage receives the detail response
            // from both calls.
            executeResponse(
                deptchResp,
                { setDepatchVehicleDetail(deptchResp) },
                { setErrorMessage(deptchResp) }
            )
        }
    }

    //检查地址列表
    fun checkAddressList() {
        launch {
            val addressResp = withContext(Dispatchers.IO) {
                // CheckAddressListRequest takes only this ViewModel, so the address list is
                // requested with no caller-supplied filter.
                CheckAddressListRequest(this@BusinessViewModel)()
            }
            executeResponse(
                addressResp,
                { CheckAddressListDataUpdate(this@BusinessViewModel, addressResp)() },
                { CheckAddressListErrorUpdate(this@BusinessViewModel, addressResp)() }
            )
        }
    }

    //检查调度最后一条记录
    fun checkProcessDepatchLastRecord(deptId: String?, contractId: String?, source: String?) {
        // Null deptId and contractId become empty; the response goes to setLastRecordDetail or
        // showLastRecordError.
        launch {
            val lastResp = withContext(Dispatchers.IO) {
                fetchLastRecord(deptId ?: "", contractId ?: "")
            }
            executeResponse(
                lastResp,
                { setLastRecordDetail(lastResp) },
                { showLastRecordError(lastResp) }
            )
        }
    }

    //检查调度详情记录2
    fun checkProcessDepatchDetailRecord2(deptId: String?, contractId: String?, customerId: String?) {
        // Like checkProcessDepatchDetailRecord, but keyed by department, contract and customer
        // instead of an id, with two requests and no load/unload merge.
        launch {
            val deptchResp = withContext(Dispatchers.IO) {
                fetchDetailRecord2(deptId ?: "", contractId ?: "", customerId ?: "")
            }
            val modalityResp = withContext(Dispatchers.IO) {
                fetchWorkcontractModality()
            }
            val recordData = CustomerLastRecordData(deptchResp.data, modalityResp.data)

            // Same selection as in checkProcessDepatchDetailRecord: the modality response is
            // picked only when the detail failed and the modality request did not.
            val errorResp: LuYunResponse<*> = when {
                TextUtils.isEmpty(deptchResp.error) -> deptchResp
                else -> {
                    if (TextUtils.isEmpty(modalityResp.error)) {
                        modalityResp
                    } else {
                        deptchResp
                    }
                }
            }

            executeResponse(
                errorResp,
                { showCustomerLastRecord(recordData) },
                { setErrorMessage(errorResp) }
            )

            // Publishes the detail on its own; its error goes to showDetailRecord2Error, unlike
            // the combined record's error path above.
            executeResponse(
                deptchResp,
                { setDepatchVehicleDetail(deptchResp) },
                { showDetailRecord2Error(deptchResp) }
            )
        }
    }

    //检查调度其他地点
    fun checkDepatchOtherPlaces(isRefresh: Boolean, contractId: String?) {
        // Calls the helper directly without launching a coroutine here; isRefresh is forwarded and
        // a null contractId becomes empty.
        checkDepatchOtherPlacesRequest(isRefresh, contractId ?: "")
    }

    //调度车辆费用客户
    fun dispatchVehicleExpenseCustomers(customerId: String?) {
        launch {
            // A null customerId becomes empty; the response goes to applyVehicleExpenseCustomers
            // or showVehicleExpenseCustomersError.
            val customersResp = withContext(Dispatchers.IO) {
                requestVehicleExpenseCustomers(customerId ?: "")
            }
            executeResponse(
                customersResp,
                { applyVehicleExpenseCustomers(customersResp) },
                { showVehicleExpenseCustomersError(customersResp) }
            )
        }
    }

    // Dispatch and money-back request handlers: each request runs on the IO dispatcher
    // and its response is passed on to executeResponse.

    fun dispatchVehicleCustomerLastRecord(customerId: String?) {
        // customerId is passed on still nullable, the settlement request takes no argument, and
        // both responses are awaited in order before merging.
        launch {
            val dispatchVehicleCustomerLastRecordResponse =
                withContext(Dispatchers.IO) { requestDispatchVehicleCustomerLastRecord(customerId) }
            val settlementWaysResponse = withContext(Dispatchers.IO) { requestWorkcontractModality() }
            // Worked cases for the pick below: a first error of null or "" keeps the first
            // response; a first error set with an empty second error switches to the second;
            // errors on both keep the first. isNullOrEmpty treats null and "" alike.
            val data = CustomerLastRecordData(
                dispatchVehicleCustomerLastRecordResponse.data,
                settlementWaysResponse.data
            )
            // When the first request failed and the second did not, continue with the second response.
            val error: LuYunResponse<*> =
                if (!dispatchVehicleCustomerLastRecordResponse.error.isNullOrEmpty() && settlementWaysResponse.error.isNullOrEmpty()) settlementWaysResponse else dispatchVehicleCustomerLastRecordResponse
            // Using the chosen response means the error branch runs only when that response
            // reported an error; otherwise the combined data is published.
            executeResponse(error, { showCustomerLastRecord(data) }, { showDispatchVehicleCustomerLastRecordError(error) })
        }
    }

    /**
     * Both ids default to empty; the whole response goes to showMoneyBackInsertTopData or
     * showMoneyBackInsertTopError.
     */
    fun checkProcessMoneyBackInsertTop(contractId: String?, customerId: String?) {
        launch {
            val checkProcessMoneyBackInsertTopResponse =
                withContext(Dispatchers.IO) { requestMoneyBackInsertTop(contractId ?: "", customerId ?: "") }
            executeResponse(checkProcessMoneyBackInsertTopResponse,
                {
                    showMoneyBackInsertTopData(checkProcessMoneyBackInsertTopResponse)
                },
                {
                    showMoneyBackInsertTopError(checkProcessMoneyBackInsertTopResponse)
                })
        }
    }

    /**
     * start is required, while end, deptId, returnedAmount and the two ids default to empty;
     * returnedAmount travels as a string, so a caller sends, for example, "1500.00" rather than a
     * number.
     */
    fun checkProcessMoneyBackInsertBotton(
        contractId: String?,
        customerId: String?,
        start: String,
        end: String?,
        deptId: String?,
        returnedAmount: String?
    ) {
        launch {
            val checkProcessMoneyBackInsertBottonResponse =
                withContext(Dispatchers.IO) {
                    requestMoneyBackInsertBotton(contractId ?: "", customerId ?: "", start, end ?: "", deptId ?: "", returnedAmount ?: "")
                }
            executeResponse(checkProcessMoneyBackInsertBottonResponse,
                {
                    checkProcessMoneyBackInsertBottonSuccess(checkProcessMoneyBackInsertBottonResponse)
                },
                {
                    showMoneyBackInsertBottonError(checkProcessMoneyBackInsertBottonResponse)
                })
        }
    }

    /**
     * Unlike the other money-back calls, contractId, customerId and deptId are passed on still
     * nullable, without empty-string defaults.
     */
    fun checkProcessMoneyBackDetail(contractId: String?, customerId: String?, deptId: String?) {
        launch {
            val checkProcessMoneyBackDetailResponse =
                withContext(Dispatchers.IO) { checkProcessMoneyBackDetailCustomResponse(contractId, customerId, deptId) }
            executeResponse(checkProcessMoneyBackDetailResponse,
                {
                    checkProcessMoneyBackDetailSuccess(checkProcessMoneyBackDetailResponse)
                },
                {
                    checkProcessMoneyBackDetailError(checkProcessMoneyBackDetailResponse)
                })
        }
    }

    /**
     * The dispatch id goes straight to requestCancelResponse; checkProcessDepatchStop below has
     * the same shape with its own request and handlers.
     */
    fun checkProcessDepatchCancel(id: String) {
        launch {
            val checkProcessDepatchCancelResponse =
                withContext(Dispatchers.IO) { requestCancelResponse(id) }
            executeResponse(checkProcessDepatchCancelResponse,
                {
                    postCancelData(checkProcessDepatchCancelResponse)
                },
                {
                    postCancelError(checkProcessDepatchCancelResponse)
                })
        }
    }

    fun checkProcessDepatchStop(id: String) {
        launch {
            val checkProcessDepatchStopRepsonse =
                withContext(Dispatchers.IO) { requestProcessDepatchStop(id) }
            executeResponse(checkProcessDepatchStopRepsonse,
                {
                    applyStopResponseData(checkProcessDepatchStopRepsonse)
                },
                {
                    applyStopResponseError(checkProcessDepatchStopRepsonse)
                })
        }
    }




    /**
     * Declared var, so assigning a new MutableLiveData would leave observers attached to the old
     * instance; set its value rather than reassigning the field.
     */
    var showLoading = MutableLiveData<Boolean>()

    /**
     * Two requests in order: a pre-submit call first, then the real submit with the caller's map.
     */
    fun checkProcessDepatchSubmit(map: HashMap<String, Any>) {
        launch {
            val preResponse = withContext(Dispatchers.IO) {
                requestDispatchPreSubmit()
            }
            // If the pre-submit fails, or succeeds with a null processDefinitionId, the map is
            // submitted without bakProcessDefinitionId; the submit itself is never skipped.
            if(preResponse.success) {
                val dispatchProcess = preResponse.data
                dispatchProcess.processDefinitionId?.let {
                    // Writes straight into the caller's map, so the key stays there after this
                    // call; a definition id "p1" leaves map["bakProcessDefinitionId"] = "p1" for
                    // any later use of the same map.
                    map["bakProcessDefinitionId"] = it
                }
            }

            val response = withContext(Dispatchers.IO) {
                requestProcessDepatchSubmit(map)
            }
            // Only the submit response picks the branch; the pre-submit response is not passed on.
            executeResponse(
                response,
                { applySubmitResponseData(response) },
                { applySubmitResponseError(response) }
            )
        }
    }

    fun checkProcessMoneyBack(mMoneyBackInsertTopData: MoneyBackInsertTopData) {
        launch {
            // processMoneyBack receives the whole MoneyBackInsertTopData and runs inside the
            // coroutine.
            processMoneyBack(mMoneyBackInsertTopData)
        }
    }

    fun checkProcessTrail(startTime: String?, endTime: String?, vehicleId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // All three filters default to empty strings; the fetch object is called as a
                // function on the IO dispatcher.
                CheckProcessTrailFetch(this@BusinessViewModel, startTime ?: "", endTime ?: "", vehicleId ?: "")()
            }
            executeResponse(
                response,
                { setTrailHistory(this@BusinessViewModel, response) },
                { setTrailError(this@BusinessViewModel, response) }
            )
        }
    }
    //获取配载车辆任务
    fun getDepatchVehicleTask(isList: Int?, date: String?, depatchVehicleId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // isList stays a nullable Int while date and depatchVehicleId default to empty.
                fetchDepatchVehicleTask(isList, date ?: "", depatchVehicleId ?: "")
            }
            executeResponse(
                    response,
                    { taskData(response) },
                    { taskError(response) }
            )
        }

    }


    fun getMyTaskList(id: String ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // id is forwarded unchanged; the response goes to applyMyTaskList or
                // applyMyTaskListError.
                fetchMyTaskList(id)
            }
            executeResponse(response, { applyMyTaskList(response) }, { applyMyTaskListError(response) })
        }

    }
    fun getVehicleGPS(vehicleId: String?  ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // A null vehicleId becomes empty, so a GPS request is still sent.
                fetchVehicleGps(vehicleId ?: "")
            }
            executeResponse(response, { applyVehicleGps(response) }, { applyVehicleGpsError(response) })
        }

    }
    fun getDepatchVehicleLoad(customerType: String?, customerId: String?, vehicleId: String?,
                              depatchVehicleId: String?, time: String?, type: Int?, address: String?,
                              addressName: String?, grossWeight: String?, tareWeight: String?,
                              netWeight: String?,) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Ten string arguments default to empty while type stays a nullable Int; the
                // argument order matches this method's parameters one for one.
                customResponse(customerType ?: "", customerId ?: "", vehicleId ?: "",
                        depatchVehicleId ?: "", time ?: "", type, address ?: "",
                        addressName ?: "", grossWeight ?: "", tareWeight ?: "",
                        netWeight ?: "")
            }
            executeResponse(response, { loadVehicleData(response) }, { loadVehicleError(response) })
        }

    }


    /**
     * 自动 配载/调度 数据保存上传 - 签收
     */
    fun dispatchVelBackDriverSureAuto(
        data: List<SocketMyTaskDataDetail>?
    ) {
        // Gson serializes the list on the calling thread before the coroutine starts; a null list
        // serializes to the JSON literal null, which becomes the whole body.
        val params = Gson().toJson(data)
        val body: RequestBody =
            RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                params
            )
        launch({
            val result = withContext(Dispatchers.IO) {
                requestDriverSureAuto(body)
            }
            executeResponse(result, { applyDriverSureAuto(result) },
                { showDriverSureAutoError(result) })
        })
    }

    /**
     * 自动 配载/调度 数据保存上传 -取消
     */
    fun dispatchVelBackDriverCancelAuto(
        data: SocketMyTaskDataDetail
    ) {
        // Single-item variant: one SocketMyTaskDataDetail becomes a JSON object instead of an
        // array.
        val params = Gson().toJson(data)
        val body: RequestBody =
            RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                params
            )
        launch({
            val result = withContext(Dispatchers.IO) {
                requestDriverCancelAuto(body)
            }
            executeResponse(result, { applyDriverCancelAuto(result) },
                { showDriverCancelAutoError(result) })
        })
    }

    fun loadCancelAndRemember(
        depatchVehicleIds: String?, vehicleId: String?
    ) {

        launch({
            val result = withContext(Dispatchers.IO) {
                // depatchVehicleIds and vehicleId default to empty; the result goes to
                // applyLoadCancelResult or applyLoadCancelError.
                loadCancelAndRememberResponse(depatchVehicleIds ?: "", vehicleId ?: "")
            }
            executeResponse(result, { applyLoadCancelResult(result) },
                { applyLoadCancelError(result) })
        })
    }

    fun hasLoadRemember(
        depatchVehicleId: String?, vehicleId: String?
    ) {
        launch({
            // hasLoadRememberRequest runs inside the coroutine with both ids defaulted to empty.
            hasLoadRememberRequest(depatchVehicleId ?: "", vehicleId ?: "")
        })
    }

    /**
     * 首页 - 概览
     */
    fun queryHomeData(
        mDateType: String,
        deptId: String?,
        vehicleId: String?,
        driverId: String?,
        date: String?
    ) {
        launch({
            val result = withContext(Dispatchers.IO) {
                // HomeDataFetch takes deptId and vehicleId before mDateType, unlike this method's
                // parameter order, so keep the order straight when changing either side.
                HomeDataFetch(this@BusinessViewModel, deptId ?: "", vehicleId ?: "", mDateType, driverId ?: "", date ?: "").fetch()
            }
            executeResponse(result, { HomeDataUpdate(this@BusinessViewModel, result).update() },
                { HomeErrorUpdate(this@BusinessViewModel, result).update() })
        })
    }

    /**
     * 统计 - 总数据统计
     */
    fun queryStatAllData(
        time: String,
        type: String?,
        deptId: String?,
        vehicleId: String?
    ) {
        launch({
            val result = withContext(Dispatchers.IO) {
                // time is required; type, deptId and vehicleId default to empty, and the request
                // object is called as a function.
                QueryAllStatsDataRequest(this@BusinessViewModel, time, type ?: "", deptId ?: "", vehicleId ?: "")()
            }
            TextUtils.isEmpty(result.error)
            LogUtils.d("response= " + result.data)
            executeResponse(result, { QueryAllStatsDataUpdate(this@BusinessViewModel, result)() },
                { QueryAllStatsDataError(this@BusinessViewModel, result)() })
        })
    }

    /**
     * 统计 - 财务数据统计
     */
    fun queryAccountsStatsData(
        time: String,
        contractId: String?,
        customerId: String?,
        deptId: String?,
        vehicleId: String?
    ) {
        launch({
            val result = withContext(Dispatchers.IO) {
                // time is required and the four ids default to empty; the argument order matches
                // the parameters.
                queryAccountsStatsDataResponse(
                    time,
                    contractId ?: "",
                    customerId ?: "",
                    deptId ?: "",
                    vehicleId ?: ""
                )
            }
            executeResponse(result, { applyAccountsStatsData(result) },
                { applyAccountsStatsError(result) })
        })
    }

    /**
     * 统计 - 配载数据统计
     */
    fun queryDispatchStatsData(
        time: String,
        deptId: String?,
        vehicleId: String?,
        type: Int
    ) {
        launch({
            val result = withContext(Dispatchers.IO) {
                // type is a non-null Int passed last, after time and the two defaulted ids.
                DispatchStatsFetch(this@BusinessViewModel, time, deptId ?: "", vehicleId ?: "", type).fetch()
            }
            executeResponse(result, { applyDispatchStats(result) },
                { DispatchStatsErrorUpdate(this@BusinessViewModel, result).update() })
        })
    }



    /**
     * 获取调度管理-调度统计-按天统计数据
     */

    fun queryDispatchStatsDataVehicleDay(
        time: String,
        deptId: String?,
        vehicleId: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // time is required; deptId and vehicleId default to empty before the fetch object
                // runs.
                DayVehicleFetch(this@BusinessViewModel, time, deptId ?: "", vehicleId ?: "").fetch()
            }
            executeResponse(
                response, { DayVehicleDataUpdate(this@BusinessViewModel, response).update() },
                { DayVehicleErrorUpdate(this@BusinessViewModel, response).update() }
            )
        }
    }


    /*
    获取合同对应调度合计数据
     */
    fun queryContractDispatchData(
        contractId : String
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // contractId is required and forwarded unchanged; the list goes to
                // setContractDispatchDataList or setContractDispatchDataError.
                queryContractDispatchDataCustomResponse(contractId)
            }
            executeResponse(
                response,
                { setContractDispatchDataList(response) },
                { setContractDispatchDataError(response) }
            )
        }
    }
    /*
    获取合同对应调度合计数据
     */
    fun queryContractDispatchBackData(
        contractId : String
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Same contractId lookup as queryContractDispatchData, but for the back-feedback
                // data, with handlers that also take this ViewModel.
                queryContractDispatchBackDataCustomResponse(contractId)
            }
            executeResponse(
                response,
                { queryContractDispatchBackDataSuccess(this@BusinessViewModel, response) },
                { queryContractDispatchBackDataError(this@BusinessViewModel, response) }
            )
        }
    }

    /**
     * 配车回单统计-顶部数据汇总
     */

    fun queryBackStatsData(
        time: String,
        deptId: String?,
        vehicleId: String?,
        contractId: String?,
        customerId: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // The nullable filters are passed on still nullable, together with this ViewModel;
                // contractId comes before customerId here.
                queryBackStatsDataCustomResponse(this@BusinessViewModel, time, deptId, vehicleId, contractId, customerId)
            }
            executeResponse(
                response, { applyBackStatsData(response) },
                { applyBackStatsError(response) }
            )
        }
    }

    /**
     * 配车回单统计-运费应收数据汇总
     */

    fun queryBackStatsReceivableData(
        time: String,
        deptId: String?,
        vehicleId: String?,
        customerId: String?,
        contractId: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // customerId comes before contractId in both this method and its response
                // function, the reverse of queryBackStatsData, so check the order when calling
                // either.
                queryBackStatsReceivableDataCustomResponse(this@BusinessViewModel, time, deptId, vehicleId, customerId, contractId)
            }
            executeResponse(
                response, { queryBackStatsReceivableDataSuccess(this@BusinessViewModel, response) },
                { queryBackStatsReceivableDataError(this@BusinessViewModel, response) }
            )
        }
    }
    //配车回单和删除合并到一个接口

    fun querybakAndReturn(
        time: String,
        deptId: String?,
        vehicleId: String?,
        customerId: String?,
        contractId: String?
    ) {
        // No coroutine is started here; runQuerybakAndReturn takes customerId and contractId first
        // and still nullable, then time, then deptId and vehicleId defaulted to empty.
        runQuerybakAndReturn(customerId, contractId, time, deptId ?: "", vehicleId ?: "")
    }

    /**
     * 配车统计-按客户统计筛选
     */

    fun queryBackStatsDataByCustom(
        time: String,
        deptId: String?,
        vehicleId: String?,
        contractId: String?,
        customerId: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // contractId comes before customerId, as in queryBackStatsData; both stay
                // nullable.
                queryBackStatsDataByCustomCustomResponse(this@BusinessViewModel, time, deptId, vehicleId, contractId, customerId)
            }
            executeResponse(
                response, { queryBackStatsDataByCustomSuccess(this@BusinessViewModel, response) },
                { queryBackStatsDataByCustomError(this@BusinessViewModel, response) }
            )
        }
    }

    /**
     * 申请单-跳转业务
     * 无二级业务
     */
    fun queryProcessInitNoProcess(category: String, id: String?) {
        launch {
            // processInitNoProcess runs inside the coroutine with category and a nullable id.
            processInitNoProcess(category, id)
        }
    }

    /**
     * 申请单-跳转业务
     * 车辆事件，二级业务处理
     */
    fun queryProcessInit(category: String, id: String?) {
        launch {
            // BusinessViewModelQueryProcessInit is built with category, this ViewModel and id,
            // then executed inside the coroutine.
            BusinessViewModelQueryProcessInit(category, this@BusinessViewModel, id).execute()
        }
    }


    /**
     * Loads process editor data and process details, inserts business records,
     * and converts the loaded forms for display.
     */

    /*********** 业务数据加载 *********/
    /**
     * 获取流程编辑区界面数据
     * @param category    对应business
     * @param instanceId  业务id
     */
    fun queryProcessEditor(category: String, instanceId: String) {
        launch {
            // Editor data is fetched first and the history data for the same category and instance
            // second; the second request waits for the first.
            val editorRes = withContext(Dispatchers.IO) {
                queryProcessEditorResponse(this@BusinessViewModel, category, instanceId)
            }

            val historyRes = withContext(Dispatchers.IO) {
                queryProcessEditorIncreaseResponse(this@BusinessViewModel, category, instanceId)
            }

            // History data becomes the editor's currentAct, and a blank history category is filled
            // from the editor; this runs before any error check, so both data objects must be
            // present.
            editorRes.data.currentAct = historyRes.data
            if (historyRes.data.category.isNullOrBlank())
                historyRes.data.category = editorRes.data.category

            // Worked cases: an editor error with an empty history error picks historyRes; every
            // other combination, including both failed, picks editorRes.
            var responseResult: LuYunResponse<*> =
                if (!TextUtils.isEmpty(editorRes.error) && TextUtils.isEmpty(historyRes.error)) historyRes else editorRes

            /** flow_23 业务：附加 KcpdDetails 数据 */
            if (editorRes.data.category == "flow_23") {
                // For category flow_23 the stock-taking details are fetched after the editor data
                // and serialized to JSON into the first item of the first history act, which needs
                // historyActs and that act's data list to be non-empty.
                val kcpdDetails = withContext(Dispatchers.IO) {
                    queryKcpdDetails(this@BusinessViewModel, editorRes)
                }
                (editorRes.data.historyActs[0].data[0]).value = kcpdDetails.data.toJson()
                (editorRes.data.historyActs[0].data[0]).dataCode = "KcpdDetails"
                // Order of preference in the flow_23 case: editorRes if it has no error, else
                // historyRes if it has none, else kcpdDetails if it has none, else editorRes.
                responseResult =
                    if (TextUtils.isEmpty(editorRes.error))
                        editorRes
                    else if (TextUtils.isEmpty(historyRes.error))
                        historyRes
                    else {
                        if (TextUtils.isEmpty(kcpdDetails.error)) kcpdDetails else editorRes
                    }
            }

            /**
             * 转换字段，方便展示
             */
            editorRes.data.historyActs.forEachIndexed { index, historyAct ->
                if (index == 0) {
                    // The first history act gets 0 and every later one gets 1, so index 0 is the
                    // only act marked apart.
                    historyAct.dataCodeInt = 0
                } else {
                    historyAct.dataCodeInt = 1
                }
                historyAct.data.forEach { modelBean ->
                    if (modelBean.type != null) {
                        // Items with a null type are left untouched, and a non-null type other
                        // than form, formGroup, list or the empty string keeps its existing
                        // dataCodeInt.
                        when (modelBean.type) {
                            "form", "formGroup" -> {
                                // 8 is the default for form items; the independent checks below
                                // overwrite it for KcpdDetails, img, depatchVehicle and
                                // depatchVehicleJob, and since those codes differ, at most one
                                // matches a given item.
                                modelBean.dataCodeInt = 8
                                if (modelBean.dataCode == "KcpdDetails")
                                    modelBean.dataCodeInt = 40
                                //uploader-img
                                if (modelBean.dataCode == "img") {
                                    modelBean.dataCodeInt = 14
                                    // Image text is a comma-separated URL list: "a.jpg,b.jpg"
                                    // gives two LocalMedia items, "a.jpg" gives one, and a
                                    // trailing comma adds an item with an empty path because split
                                    // keeps empty pieces.
                                    if (!Utils.isNull(modelBean.text) && modelBean.text != "") {

                                        modelBean.listLocalMedia = ArrayList<LocalMedia>()
                                        val imgUrls = modelBean.text

                                        if (imgUrls!!.contains(",")) {
                                            imgUrls.split(",").toTypedArray().forEach { imgUrl ->
                                                val item = LocalMedia()
                                                // path, compressPath and cutPath all get the same
                                                // URL, so any of the three may be read.
                                                item.path = imgUrl
                                                item.compressPath = imgUrl
                                                item.cutPath = imgUrl
                                                modelBean.listLocalMedia.add(item)
                                            }
                                        } else {
                                            val item = LocalMedia()
                                            item.path = modelBean.text
                                            item.compressPath = modelBean.text
                                            item.cutPath = modelBean.text
                                            modelBean.listLocalMedia.add(item)
                                        }
                                    }
                                }

                                if (modelBean.dataCode == "depatchVehicle") {
                                    modelBean.dataCodeInt = 28
                                    if (!Utils.isNull(modelBean.text) && modelBean.text != "") {
                                        val gson = Gson()
                                        // text must hold a JSON array: JsonParser throws
                                        // JsonSyntaxException on malformed text, asJsonArray
                                        // throws IllegalStateException for any other JSON value,
                                        // and either exception leaves this launch block.
                                        val jsonArr: JsonArray =
                                            JsonParser().parse(modelBean.text).asJsonArray
                                        val models: ArrayList<DepatchVehicleDtl4> =
                                            ArrayList<DepatchVehicleDtl4>()
                                        jsonArr.forEach {
                                            // Each array element becomes one DepatchVehicleDtl4
                                            // through Gson; a three-element array yields three
                                            // models in the same order, stored in mDataOther.
                                            val model = gson.fromJson(
                                                it,
                                                DepatchVehicleDtl4::class.java
                                            )
                                            models.add(model)
                                        }
                                        modelBean.mDataOther = models
                                    }
                                }

                                if (modelBean.dataCode == "depatchVehicleJob") {
                                    // depatchVehicleJob gets 228 instead of 28 but parses its text
                                    // the same way into DepatchVehicleDtl4 models.
                                    modelBean.dataCodeInt = 228
                                    if (!Utils.isNull(modelBean.text) && modelBean.text != "") {
                                        val gson = Gson()
                                        val jsonArr: JsonArray =
                                            JsonParser().parse(modelBean.text).asJsonArray
                                        val models: ArrayList<DepatchVehicleDtl4> =
                                            ArrayList<DepatchVehicleDtl4>()
                                        jsonArr.forEach {
                                            val model = gson.fromJson(
                                                it,
                                                DepatchVehicleDtl4::class.java
                                            )
                                            models.add(model)
                                        }
                                        modelBean.mDataOther = models
                                    }
                                }

                            }

                            "list" -> {
                                //转换成list
                                if (modelBean.text != null && modelBean.text!!.isNotEmpty()) {
                                    // For list items, non-empty text is a JSON array of ModelForm
                                    // objects that replaces modelBean.data; null or empty text
                                    // keeps the existing data.
                                    val gson = Gson()
                                    val jsonArr: JsonArray =
                                        JsonParser().parse(modelBean.text).asJsonArray
                                    val models: ArrayList<ModelForm> = ArrayList<ModelForm>()
                                    jsonArr.forEach {
                                        val model = gson.fromJson(it, ModelForm::class.java)
                                        models.add(model)
                                    }
                                    modelBean.data = models
                                }
                                // dataCodeInt becomes 20 and value is cleared for every list item,
                                // whether or not its text was parsed.
                                modelBean.dataCodeInt = 20
                                modelBean.value = ""

                                if (modelBean.data != null && modelBean.data.isNotEmpty()) {
                                    // indexName is copied from the first child, and every child
                                    // becomes optional through required = false.
                                    modelBean.indexName = modelBean.data[0].indexName
                                    modelBean.data.forEach {
                                        it.required = false
                                        when (it.dataCode) {
                                            "img" -> {
                                                // Children with dataCode img follow the same
                                                // comma-splitting rule as form images, with code 14.
                                                it.dataCodeInt = 14
                                                if (!Utils.isNull(it.text) && it.text != "") {

                                                    it.listLocalMedia = ArrayList()
                                                    val imgUrls = it.text

                                                    if (imgUrls!!.contains(",")) {
                                                        // 多张配置
                                                        imgUrls.split(",").toTypedArray()
                                                            .forEach { imgUrl ->
                                                                val item = LocalMedia()
                                                                item.path = imgUrl
                                                                item.compressPath = imgUrl
                                                                item.cutPath = imgUrl
                                                                it.listLocalMedia.add(item)
                                                            }
                                                    } else {
                                                        // 单张配置
                                                        val item = LocalMedia()
                                                        item.path = it.text
                                                        item.compressPath = it.text
                                                        item.cutPath = it.text
                                                        it.listLocalMedia.add(item)
                                                    }
                                                }
                                            }
                                            "mInsure" -> {
                                                // mInsure children are walked one level deeper: img
                                                // gets 14, insureList 25, insureJqTop 24 and
                                                // anything else 8, all set optional.
                                                it.dataCodeInt = 23
                                                if (it.data != null && it.data.isNotEmpty()) {
                                                    it.data.forEach {
                                                        it.required = false
                                                        when (it.dataCode) {
                                                            "img" -> {
                                                                it.dataCodeInt = 14
                                                                if (!Utils.isNull(it.text) && it.text != "") {

                                                                    it.listLocalMedia = ArrayList()
                                                                    val imgUrls = it.text

                                                                    if (imgUrls!!.contains(",")) {
                                                                        // 多张配置
                                                                        imgUrls.split(",")
                                                                            .toTypedArray()
                                                                            .forEach { imgUrl ->
                                                                                val item =
                                                                                    LocalMedia()
                                                                                item.path = imgUrl
                                                                                item.compressPath =
                                                                                    imgUrl
                                                                                item.cutPath = imgUrl
                                                                                it.listLocalMedia.add(
                                                                                    item
                                                                                )
                                                                            }
                                                                    } else {
                                                                        // 单张配置
                                                                        val item = LocalMedia()
                                                                        item.path = it.text
                                                                        item.compressPath = it.text
                                                                        item.cutPath = it.text
                                                                        it.listLocalMedia.add(item)
                                                                    }
                                                                }
                                                            }
                                                            "insureList" -> {
                                                                // insureList goes a third level down: insureTypeName
                                                                // children get 26 and all others 8, each set
                                                                // optional.
                                                                it.dataCodeInt =
                                                                    25
                                                                if (it.data != null && it.data.isNotEmpty()) {
                                                                    it.data.forEach {
                                                                        it.required = false
                                                                        when (it.dataCode) {
                                                                            "insureTypeName" -> {
                                                                                it.dataCodeInt =
                                                                                    26
                                                                            }
                                                                            else -> {
                                                                                it.dataCodeInt =
                                                                                    8
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            "insureJqTop" -> {
                                                                it.dataCodeInt =
                                                                    24
                                                            }
                                                            else -> {
                                                                it.dataCodeInt = 8
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else -> {
                                                // Any other list child dataCode gets 8.
                                                it.dataCodeInt = 8
                                            }
                                        }
                                    }
                                }
                            }
                            "" -> {
                                // An empty type string is treated like a plain form item and gets
                                // 8.
                                modelBean.dataCodeInt = 8
                            }
                        }
                    }
                }
            }

            // Wraps the rewritten editor data; the container is built and logged on every path but
            // reaches QueryProcessEditorBlock only through the success lambda.
            val mDataContainer = Container7(editorRes.data)
            LogUtils.d("response= ${editorRes.data}")
            // The response chosen above, not editorRes itself, drives the branch, and in the
            // flow_23 case it may be kcpdDetails.
            executeResponse(
                responseResult,
                {
                    QueryProcessEditorBlock(this@BusinessViewModel, mDataContainer).execute()
                },
                {
                    setProcessEditorErrorMsg(this@BusinessViewModel, responseResult)
                }
            )
        }
    }


    // 业务详情接口
    fun queryProcessDetail(category: String, instanceId: String) {
        launch {
            // QueryProcessDetailBlock is built with category, this ViewModel and instanceId, then
            // executed inside the coroutine.
            QueryProcessDetailBlock(category, this@BusinessViewModel, instanceId).execute()
        }
    }

    fun dataCompleteInsert(mProcessInitData: CurrentAct) {
        launch {
            // dataCompleteInsertRequest receives the CurrentAct and runs inside the coroutine.
            dataCompleteInsertRequest(mProcessInitData)
        }
    }

    /**
     * Each map in the list is one record passed to dataBaoxianInsertResponse unchanged.
     */
    fun dataBaoxianInsert(list: List<HashMap<String?, Any?>>) {
        launch {
            val temprequest = withContext(Dispatchers.IO) {
                dataBaoxianInsertResponse(list)
            }
            TextUtils.isEmpty(temprequest.error)
            // 用此方便日志记录
            LogUtils.d("response= ${temprequest.data}")
            executeResponse(
                temprequest,
                {
                    dataBaoxianInsertSuccess(temprequest)
                },
                { dataBaoxianInsertError(temprequest) }
            )
        }
    }


    // Business-data insert and save operations: each runs its request on the IO
    // dispatcher, logs the returned data and then hands the response to the
    // success or error handler.

    /**
     * 运单入库

     */
    fun dataInsert(mProcessInitData: ProcessInitData) {
        launch {
            // insertProcessData receives the ProcessInitData and runs inside the coroutine.
            insertProcessData(mProcessInitData)
        }
    }

    //region 运单入库
    /*"运单流程运单入库"*/
    fun dataInsertSave(map: HashMap<String, Any?>) {
        launch {
            // Map values may be null here, while the other save methods below take HashMap<String,
            // Any>.
            val response =
                withContext(Dispatchers.IO) { dataInsertSaveCustomResponse(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            // executeResponse decides which branch runs.
            executeResponse(response, { dataInsertSaveSuccess(response) }, { dataInsertSaveError(response) })
        }
    }


    //endregion


    //region 违章保存
    /*"运单流程违章保存当前车辆"*/
    fun violationSave(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { violationSaveRequest(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            // Success goes to setInsertValue and failure to setViolationError; the map is
            // forwarded unchanged to violationSaveRequest.
            executeResponse(response, { setInsertValue(response) }, { setViolationError(response) })
        }
    }



    //endregion


    //region 更换轮胎
    /*"运单流程更换轮胎保存"*/
    fun saveTireRepairFlow(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { saveTireRepairFlowCustomResponse(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveTireRepairFlowSuccess(response) }, { saveTireRepairFlowError(response) })
        }
    }



    //endregion


    //region 配件使用
    /*"运单流程配件使用情况保存"*/
    fun savePartsUseFlow(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { savePartsUseFlowRequest(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { savePartsUseFlowData(response) }, { savePartsUseFlowError(response) })
        }
    }



    //endregion


    //region 加油加气入库
    /*"运单流程加油加气入库保存"*/
    fun saveFuelCharging(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { fetchSaveFuelChargingResponse(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { onSaveFuelChargingSuccess(response) }, { onSaveFuelChargingError(response) })
        }
    }



    //endregion


    //region 三级保养
    /*"运单流程保养保存"*/
    fun saveRepairFlow(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { saveRepairFlowRequest(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveRepairFlowData(response) }, { saveRepairFlowError(response) })
        }
    }



    //endregion

    //region 费用报销
    /*"运单流程报销记录保存"*/
    fun saveSpending(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { saveSpendingCustomResponse(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveSpendingSuccess(response) }, { saveSpendingError(response) })
        }
    }



    //endregion



    data class ContractBean(
        var mData: List<DispatchContractDetail>,
        var isRefresh: Boolean
    )


    data class DispatchSubmitErrMsg(var code: String?, var msg: String?)

    fun saveSalaryTW(maps: Any?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // maps is typed Any? and handed on unchanged; no null check is made here, and
                // saveSpecialExpense below follows the same rule.
                saveSalaryTWRequest(maps)
            }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveSalaryTWData(response) }, {
                saveSalaryTWError(response)
            })
        }
    }


    fun saveSpecialExpense(maps: Any?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                saveSpecialExpenseCustomResponse(maps)
            }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveSpecialExpenseData(response) }, {
                saveSpecialExpenseError(response)
            })
        }
    }


    /**
     * 根据车籍部门，获取司机列表
     */
    fun dispatchVehicleDriver(deptId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // A null deptId becomes empty; the driver list goes to showDispatchVehicleDrivers
                // or showDispatchVehicleDriverError.
                requestDispatchVehicleDriver(deptId ?: "")
            }
            executeResponse(response, { showDispatchVehicleDrivers(response) }, {
                showDispatchVehicleDriverError(response)
            })
        }
    }

    fun checkProcessQueryVehicle(deptId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // A null deptId becomes empty, and the request helper also receives this
                // ViewModel.
                fetchQueryVehicleResult(this@BusinessViewModel, deptId ?: "")
            }
            executeResponse(response, { showQueryVehicleData(response) }, {
                setQueryVehicleError(this@BusinessViewModel, response)
            })
        }
    }


    /**
     * 回单详情
     */
    fun queryReceiptDetailNew(id: String) {
        launch {
            // fetchReceiptDetailNew runs inside the coroutine with the receipt id.
            fetchReceiptDetailNew(id)
        }
    }

    /**
     * 查询合同列表数量
     */
    fun checkContractListAppCnt() {
        launch {
            val response = withContext(Dispatchers.IO) {
                // The request and both update objects take only this ViewModel and are called as
                // functions through operator invoke.
                CheckContractListAppCntRequest(this@BusinessViewModel)()
            }
            executeResponse(response, { CheckContractListAppCntDataUpdate(this@BusinessViewModel, response)() }, {
                CheckContractListAppCntErrorUpdate(this@BusinessViewModel, response)()
            })
        }
    }


    fun driverSubmit(customer: OtherCustomer) {
        launch {
            // driverSubmitRequest receives the OtherCustomer and runs inside the coroutine.
            driverSubmitRequest(customer)
        }
    }

    fun queryContractTextList() {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryContractTextListResponse()
            }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { queryContractTextListSuccess(response) }, {
                queryContractTextListError(response)
            })
        }
    }

    /**
     * Serializes the map with a new Gson into a UTF-8 JSON body; mapOf("id" to "1") becomes
     * {"id":"1"}. An argument statically typed Map<String, Any> selects this overload, and
     * anything else falls to the Any? one below.
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        val s = Gson().toJson(params)
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s)
    }

    /**
     * Accepts any value, including null, which Gson writes as the literal null; otherwise the body
     * is built the same way as in the Map overload.
     */
    fun mapToRequestBody2(params: Any?): RequestBody {
        val s = Gson().toJson(params)
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s)
    }








    /**
     * gpsData is nullable, so a task list can be carried without GPS data.
     */
    data class ListDepatchVehicleTaskGps(
        val mListDepatchVehicleTask: List<DepatchVehicleTask>,
        val gpsData: MonitorGPS?
    )



    /**
     * Pairs a list of OtherPlaces with an isRefresh flag; both fields are var and required.
     */
    data class OtherPlacesBean(
        var mData: List<OtherPlaces>,
        var isRefresh: Boolean
    )

    /**
     * depatchVehicleId may be null while loadRemember is a required string.
     */
    data class LoadRememberData(
        val depatchVehicleId: String?,
        val loadRemember: String
    )// 绑定步骤5数据

    /**
     * Wraps ProcessInitData for mContainer5; Container7 below is the matching wrapper that
     * queryProcessEditor builds around ProcessEditorData.
     */
    data class Container5(
        var mProcessInitData: ProcessInitData
    )

    // 绑定步骤7数据
    data class Container7(
        var mProcessEditorData: ProcessEditorData
    )


    /**
     * Built by checkProcessDepatchDetailRecord, checkProcessDepatchDetailRecord2 and
     * dispatchVehicleCustomerLastRecord from a detail response and a settlement-type response;
     * both fields are non-null.
     */
    data class CustomerLastRecordData(
        val mCustomerLastRecord: DepatchVehicleDetailData,
        val mListSettleTypeData: List<SettleTypeData>
    )


    /** 调度车辆详情数据 */
    // 派车单 - 详情 - 数据
    data class pc_DetailsData(
        val bakNum: Any,
        val contractId: String,
        val contractResidue: String,
        val createDept: String,
        val createTime: String,
        val createUser: String,
        val createUserName: String,
        val createUserPhone: String,
        val customerName: String,
        val depatchId: Int,
        val depatchNo: String,
        val depatchVehicleId: String,
        val depatchVehicleNo: String,
        val depatchVehiclePrice: String,
        val deptId: String,
        val deptName: String,
        val driverId: String,
        val driverName: String,
        val driverPhone: String,
        val endTime: String,
        val id: String,
        val isDeleted: Int,
        val loadAddress: String,
        val loadAddressName: String,
        val projectUserId: String,
        val projectUserName: String,
        val projectUserPhone: String,
        val realBusinessAmount: Int,
        val realName: String,
        val realQuantity: Int,
        val realTrips: Int,
        val remark: String,
        val settleType: String,
        val settleTypeName: String,
        val singleAmount: Double,
        val singlePlanNum: Double,
        val singleRoundNum: Int,
        val startTime: String,
        val status: Int,
        val tenantId: String,
        val transportContent: String,
        val transportContentName: String,
        val transportNum: String,
        val transportUnit: String,
        val transportUnitName: String,
        val type: String,
        val unloadAddress: String,
        val unloadAddressName: String,
        val updateTime: String,
        val updateUser: String,
        val vehicleId: String,
        val vehicleNo: String,
        val vehicleNumber: String,
        val vehicleStatus: String,
        val vehicleStatusName: String
    )





    /**
     * Both fields default to empty strings, so WorkContractRequestBody() is valid and fields can
     * be set one at a time.
     */
    data class WorkContractRequestBody(
        var url:String = "",
        var workId: String = ""
    )


    /**
     * Pairs a send-car detail with vehicle selection data; both are required.
     */
    data class ContainerThree(
        var data: SendCarDetailData,
        var data1: VehicleSelectData
    )

    /**
     * Every list defaults to an empty ArrayList, so a ContainerTwo built with no arguments holds
     * five empty lists rather than nulls.
     */
    data class ContainerTwo(
        var dispatchCustomDetailList: List<DispatchCustomDetail> = arrayListOf(),
        var dispatchContractDetailList: List<DispatchContractDetail> = arrayListOf(),
        var dispatchProjectProDetailList: List<DispatchProjectProDetail> = arrayListOf(),
        var dispatchCarTeamDetailList: List<DispatchCarTeamDetail> = arrayListOf(),
        var verifyUserList: List<VerifyManData> = arrayListOf()
    )






    /**
     * Body for controlWithProgress: ids, comment and flag default to empty strings and variables
     * to null, so a caller fills only the fields it needs.
     */
    data class CompleteOrReturnRequestBody(
        var taskId: String = "",
        var processInstanceId: String = "",
        var comment: String = "",
        var flag: String = "",
        var variables: VariablesBean? = null
    )

    /**
     * Every field is nullable with a null default; when serialized with a default Gson, null
     * fields are left out of the JSON.
     */
    data class VariablesBean(
        var flowName: String? = null,
        var createUser: String? = null,
        var taskUser: String? = null,
        var contractUserId: String? = null,
        var returnedMoneyUser: String? = null,
        var url: String? = null,
        var no: String? = null
    )

    /**
     * 包含多个数据
     */
    data class Container(
        var workTypeList: MutableList<Dictionary>,
        var unitList: MutableList<Dictionary>,
        var taxRaxList: MutableList<Dictionary>,
        var payModeList: MutableList<Dictionary>,
        var flowData: CategoryBean,
        var customerList: MutableList<CustomerData>,
        val verifyUserList:MutableList<VerifyManData>
    )



    /**
     * Includes the nested data holder classes used to carry business details,
     * process lists and dispatch request bodies.
     */

    data class Container2(
        var mHTLX: List<Dictionary>,
        var mYSNR: List<Dictionary>,
        var mFANG: List<Dictionary>,
        var mSHUI: List<Dictionary>,
        var payModeList: List<Dictionary>,
        var customerList: List<CustomerData>
    )

    /**
     * Only contractDetailData is required; getBusinessContractDetail fills just that and leaves id
     * and workId empty.
     */
    data class BusinessDetailContainer(
        var contractDetailData: ContractDetailData,
        var id: String = "",
        var workId: String = ""
    )

    /**
     * Property names start with capitals matching their types; verifyUserList carries the verifier
     * list beside the detail and process data.
     */
    data class BusinessDetailAndProecssContainer(
        var BusinessBasicDetail: BusinessBasicDetail,
        var BusinessProcessDataList: List<CommonProcessData>,
        var verifyUserList: List<VerifyManData>
    ) {}

    /**
     * All fields are required and var except taskUser, which is val; depatchDetails holds the
     * Params entries.
     */
    data class BusinessRequestBodyByDispatch(
        var workId: String,
        var directorId: String,
        var directorTime: String,
        var startTime: String,
        var endTime: String,
        var allNum: String,
        var depatchDetails: List<Params>,
        val taskUser: String
    ) {}



    /**
     * Each entry has a groupId, an Int vehicleNum, a phone and a realName, all required.
     */
    data class Params(
        var groupId:String,var vehicleNum:Int,var phone:String,var realName:String,
    )

    /**
     * Static helpers that need no ViewModel instance, called as
     * BusinessViewModel.getFormdataCodeInt and so on.
     */
    companion object{
        //获取表单编码
        fun getFormdataCodeInt(dataCode:String?):Int{
            // Null and "" both map to 0 through the elvis before the when is reached.
            return if((dataCode ?: "") == ""){
                0
            }else {
                // Several codes share a value: numberOfTrips and int give 2; BigDecimal, double
                // and unitPrice give 3; read and two StringAnd codes give 8; businessUser and
                // supplierName give 59. For example, "date" returns 4.
                when (dataCode) {
                    "String" -> {
                        1
                    }
                    "numberOfTrips" -> {
                        2
                    }
                    "BigDecimal", "double", "unitPrice" -> {
                        3
                    }
                    "date" -> {
                        4
                    }
                    "map" -> {
                        5
                    }
                    "user" -> {
                        6
                    }
                    "StringAndCust" -> {
                        7
                    }
                    "read", "StringAndRepairFee", "StringAndRepairType" -> {
                        8
                    }
                    "img" -> {
                        9
                    }
                    "intAndVehicle" -> {
                        12
                    }
                    "StringAndRepairProject" -> {
                        11
                    }
                    "StringAndClassify" -> {
                        13
                    }
                    "violationCode" -> {
                        15
                    }
                    "driver" -> {
                        16
                    }
                    "vehicleSelect" -> {
                        17
                    }
                    "intAndVehicleMultiple" -> {
                        18
                    }
                    "time" -> {
                        19
                    }

                    "driverB" -> {
                        21
                    }

                    "listAnddict" -> {
                        22
                    }


                    "intAndProduct" -> {
                        33
                    }

                    "int" -> {
                        2
                    }

                    "settlePeriod" -> {
                        29
                    }

                    "intAndTyre" -> {
                        36
                    }

                    "allUser" -> {
                        35
                    }

                    "settleCheckbox" -> {
                        37
                    }

                    "settleByCheckbox" -> {
                        38
                    }

                    "stockTaking" -> {
                        39
                    }
                    "KcpdDetails" -> {
                        40
                    }
                    "intAndVehicleNotTrailer" -> {
                        50
                    }

                    "intAndVehicleMultipleNotTrailer" -> {
                        51
                    }

                    "intAndVehicleMultipleSelectTrailer" -> {
                        52
                    }

                    "StringAndClassifyUse" -> {
                        54
                    }

                    "violationMap" -> {
                        55
                    }

                    "intAndText" -> {
                        320
                    }
                    "intAndUnit" -> {
                        321
                    }
                    "doubleAndUnit" -> {
                        322
                    }

                    "StringAndTenantDict" -> {
                        56
                    }

                    "partsName" -> {
                        58
                    }

                    "LongAndVehicle" -> {
                        520
                    }
                    "tyreFromCheckbox" -> {
                        57
                    }
                    "businessUser", "supplierName" -> {
                        59
                    }
                    else -> {
                        // Any unlisted code, for example "foo", returns 0, the same as an empty
                        // code, so a caller cannot tell the two apart from the result.
                        0
                    }
                }
            }
        }

        //派车历史回显
        fun setBackDepatchData(mdata: Record33, modelFormList: MutableList<ModelForm>){
            // Every add inserts at index 0, so rows end up in reverse call order:
            // depatchvehicleUser comes first and, for settleType "3", kilometer comes last among
            // the new rows, ahead of whatever the list already held.
            if(mdata.settleType == "3"){
                // For settleType "3" the distance row starts at "0" and overPrice starts empty;
                // both use 322, the value getFormdataCodeInt gives for doubleAndUnit.
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"kilometer","doubleAndUnit","","","运输距离",false,"form",322,"0","","0",ArrayList(),"公里"))
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"overPrice","doubleAndUnit","","","超出台班单价",false,"form",322,"","","",ArrayList(),"元/小时"))
            }
            // vehicleNum and the settleType "3" jobNum row are the only required rows; vehicleNum
            // starts at "1", and its code 2 matches getFormdataCodeInt for int.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"vehicleNum","int","","","趟数",true,"form",2,"1","","1"))
            // Price label: with price "120", settleType "1" gives "120元/趟", "2" gives "120元/" plus
            // transportUnitName, and any other type gives "120元/台班"; the raw price is passed again
            // as the last argument.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehiclePrice","read","","","单价",false,"form",8,"${mdata.depatchVehiclePrice}元/${if (mdata.settleType == "1") "趟" else if(mdata.settleType == "2") mdata.transportUnitName else "台班"}","",mdata.depatchVehiclePrice))
            if(mdata.settleType == "3"){
                // Added after the price row, so jobNum ends up directly above the price and below
                // the loading address.
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"jobNum","doubleAndUnit","","","实际运输时长",true,"form",322,"","","",ArrayList(),"台班"))
            }
            // Read-only rows use 8, the value getFormdataCodeInt gives for read, with the display
            // name followed by the underlying id or value as the last argument, for example
            // loadAddressName and then loadAddress.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"loadAddress","read","","","装货地址",false,"form",8,mdata.loadAddressName,"",mdata.loadAddress))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"transportContentName","read","","","业务类型",false,"form",8,mdata.transportContentName,"",mdata.transportContent))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"customerName","read","","","客户名称",false,"form",8,mdata.customerName,"",mdata.customerName))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"projectUserName","read","","","项目负责人",false,"form",8,mdata.projectUserName,"",mdata.projectUserId))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleTime","read","","","派车时间",false,"form",8,mdata.createTime,"",mdata.createTime))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleUser","read","","","派车人",false,"form",8,mdata.createUserName,"",mdata.createUser))
        }

        //派车历史回显
        fun setBackDepatchDataMutable(mdata: Record33, modelFormList: MutableList<ModelForm>){
            // Also built in reverse: the voucher image row, added first, ends up last among the
            // new rows, and its code 9 matches getFormdataCodeInt for img.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"url","img","","","凭证",false,"form",9,"","","",ArrayList()))
            if(mdata.settleType == "3"){
                // settleType "3" uses a depatchVehicleJob row with code 227 plus an overPrice row,
                // while other types use depatchVehicle with code 27; both pass depatchVehicleDtls,
                // cast to MutableList<Any>?, as mDataOther.
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehicleData","depatchVehicleJob","","","车辆",false,"form",227,"","","",ArrayList(), mDataOther = mdata.depatchVehicleDtls as MutableList<Any>?))
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"overPrice","doubleAndUnit","","","超出台班单价",false,"form",322,"","","",ArrayList(),"元/小时"))
            }else{
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehicleData","depatchVehicle","","","车辆",false,"form",27,"","","",ArrayList(), mDataOther = mdata.depatchVehicleDtls as MutableList<Any>?))
            }
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehiclePrice","read","","","单价",false,"form",8,"${mdata.depatchVehiclePrice}元/${if (mdata.settleType == "1") "趟" else if(mdata.settleType == "2") mdata.transportUnitName else "台班"}","",mdata.depatchVehiclePrice))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleTime","read","","","派车时间",false,"form",8,mdata.createTime,"",mdata.createTime))
            // The creator row shows createUserName and createUserPhone joined by one space, while
            // setBackDepatchData shows the name alone.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleUser","read","","","派车人",false,"form",8,"${mdata.createUserName} ${mdata.createUserPhone}","",mdata.createUser))
            // Unlike setBackDepatchData, this adds an unloading address row of type map with code
            // 5, the value getFormdataCodeInt gives for map.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"unloadAddress","map","","","卸货地址",false,"form",5,mdata.unloadAddressName,"",mdata.unloadAddress))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"loadAddress","read","","","装货地址",false,"form",8,mdata.loadAddressName,"",mdata.loadAddress))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"transportContentName","read","","","货物类型",false,"form",8,mdata.transportContentName,"",mdata.transportContent))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"customerName","read","","","客户名称",false,"form",8,mdata.customerName,"",mdata.customerName))
        }


    }



}
