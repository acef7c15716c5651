/*
 * Connects the inspection screens to InspectRepository and to helper calls. Each public method
 * launches a coroutine, runs one or two calls on Dispatchers.IO, and passes the response to
 * executeResponse along with two blocks: one publishes the data to a LiveData field, and the other
 * writes the response's error into errMsg. A screen calls a method and then observes the field
 * that method fills. Most failures land in the single shared errMsg. Some fields are filled by
 * more than one method, so their observers see whichever request finished last.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.InspectCJQKFXBean
import com.norverex.assistant.mp.data.datas.InspectCaptainMainBean
import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.datas.InspectDriverMainBean
import com.norverex.assistant.mp.data.datas.InspectLiuchengData
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.datas.InspectRecordListData
import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.datas.InspectTJBean
import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.datas.InspectToDoBean
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.datas.InspectTurnData
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.remote.InspectRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Results live only in the LiveData fields, and LiveData hands its latest value to any observer
 * that attaches later. A screen that re-subscribes therefore gets the previous result again
 * without a new request.
 */
class InspectViewModel : BaseViewModel() {
    /**
     * Filled only by checkProessCJSY, with both analyses delivered together in one ContainerCJSY
     * update.
     */
    val mapInitValuesCJSY = MutableLiveData<ContainerCJSY>()

    val mapInitValuesCJSYCAPTAIN = MutableLiveData<ContainerCJSYCAPTAIN>()

    /**
     * Pairs the list from checkProcessTj with the object from checkProcessCjqkfx, so one observer
     * receives both results at once.
     */
    data class ContainerCJSY(var dataCJXXFX: List<InspectTJBean>,  var dataCJQKFX: InspectCJQKFXBean)
    data class ContainerCJSYCAPTAIN(var mData: InspectCaptainMainBean)

    /**
     * 获取车牌号流程参数
     */
    data class Container(var mSecurityChepaiBean: List<Vel4>)

    /**
     * Written by getAllMapValuesAndFlowParams, which wraps the returned Vel4 list in a Container.
     */
    val mapInitValues = MutableLiveData<Container>()

    /**
     * Wraps the list that checkXuanChe returns, for getAllMapValuesAndFlowParams2.
     */
    data class Container1(var xuancheBean: List<SecurityXUANCHEBean>)

    val mapInitValues1 = MutableLiveData<Container1>()

    /**
     * Holds the category detail and the flow data fetched by the two-argument checkProess, so both
     * reach the screen in one update.
     */
    data class Container2(
        var categoryGet4: InspectCategoryDetail,
        var categoryLiuchengData: InspectLiuchengData2
    )

    val mapInitValues2 = MutableLiveData<Container2>()

    data class Container3(var mData: InspectCaptainStaseData)

    /**
     * Shared by checkProessTJFXCC, checkProessTJFXRI and checkProessTJFXRI2. The Container3
     * carries nothing that says which of the three produced it, so the observer shows whichever
     * finished last.
     */
    val mapInitValues3 = MutableLiveData<Container3>()

    //----------------------------待办事项的部分数据--------------------------------------------
    val mInspectToDoBeanData = MutableLiveData<InspectToDoBeanData>()
    /**
     * Filled by checkProcessSelectName with the list from fetchSelectNameResult.
     */
    val mSelectNameBeanNew = MutableLiveData<List<OneInspectBean>>()
    /**
     * Receives one page of notices from checkProcessNotice.
     */
    val mNoticeData = MutableLiveData<ToDoData>()

    data class Container5(var resultData: InspectDriverMainBean)

    val mapInitValues5 = MutableLiveData<Container5>()

    // 查询流程进度
    val categoryGet4 = MutableLiveData<InspectCategoryDetail>()

    /**
     * Declared var, unlike its neighbours. If the field is reassigned, observers already attached
     * to the old instance stop getting updates, so reassign it only before a screen observes it.
     */
    var mInspectCategoryDetail: MutableLiveData<InspectCategoryDetail> = MutableLiveData()
    /**
     * Typed Any because it only signals that an action finished. checkProcessCloss posts its raw
     * data here, and so does submitControlWithProgress according to controlWithProgressSubmit's
     * note.
     */
    val controlProgressAction = MutableLiveData<Any>()

    /**
     * Holds the list that uploadFile2 returns for one batch of uploaded files.
     */
    val uploadAction = MutableLiveData<List<UploadFileData>>()

    var categoryLiuchengData: MutableList<InspectLiuchengData> = mutableListOf()

    val mInspectMainData_New = MutableLiveData<InspectMainData>()

    val mInspectRecordListData = MutableLiveData<InspectRecordListData>()

    /**
     * Receives the untyped data from checkProess1.
     */
    val categoryGet3 = MutableLiveData<Any>()

    /**
     * Holds the integer that checkProcessWhetherInspect returns for the given inspection type.
     */
    val mWhetherInspect = MutableLiveData<Int>()

    val mListInspectTakeData = MutableLiveData<List<InspectTakeData>>()

    val mInspectTurnData = MutableLiveData<InspectTurnData>()

    /**
     * Filled by the no-argument checkProess through checkProessSetMainBeanCall.
     */
    val mInspectMainBean = MutableLiveData<InspectMainBean>()

    /**
     * Badge counts set by checkProcessInspectBadge.
     */
    val mBadgeBean = MutableLiveData<ClaimCategoryCount>()

    val list_inspect = MutableLiveData<InspectStatsList_New>()

    /**
     * 删除
     */
    val mDeleteData = MutableLiveData<ToDoData>()

    val mRecord30 = MutableLiveData<Record30>()

    /**
     * The single error channel. Every method that hands a failure block to executeResponse copies
     * the response's error text here, so one observer can report failures from any request.
     */
    val errMsg = MutableLiveData<String>()

    /**
     * Created on first access through lazy. A view model that never makes a request never builds
     * the repository.
     */
    val repository by lazy { InspectRepository() }

    val repositorySecurity by lazy { SecurityRepository() }

    //----------------------------任务待办列表专用 发送人抄送人已办数据---------------------------------------
    val mapInitValues7 = MutableLiveData<Container7>()

    /**
     * vehicleId may be null and is passed as is to checkVehicleProcess. The result is wrapped in a
     * Container for mapInitValues.
     */
    fun getAllMapValuesAndFlowParams(vehicleId: String?) {
        launch {
            //调用操作方法
            val response = withContext(Dispatchers.IO) {
                checkVehicleProcess(vehicleId)
            }
            // The Container is built from response.data before executeResponse runs, so it exists
            // on both paths but is published only by the success block.
            val container = Container(response.data)

            if (TextUtils.isEmpty(response.error)) {

            }
            executeResponse(response, { mapInitValues.value = container }, {
                errMsg.value = response.error
            })
        }
    }

    /**
     *删除操作
     */
    fun deleteItem(id: String) {
        // The repository's data is published to mDeleteData. Refreshing any list after a deletion
        // is left to whoever observes that field.
        launch {
            //调用操作方法
            val customResponse = withContext(Dispatchers.IO) {
                repository.deleteItem(id)
            }
            executeResponse(customResponse, { mDeleteData.value = customResponse.data }, {
                errMsg.value = customResponse.error
            })
        }
    }

    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            //调用操作方法
            val response = withContext(Dispatchers.IO) {
                repository.checkProcessAnnouncementDetail(id)
            }
            executeResponse(response, {
                mInspectToDoBeanData.value = response.data as InspectToDoBeanData
            }, {
                errMsg.value = response.error
            })
        }
    }

    /**
     * redirect may be null, and current and size are paging values passed straight to the
     * repository; each call replaces mNoticeData with one page.
     */
    fun checkProcessNotice(userId: String, redirect: String?, current: Int, size: Int) {
        launch {
            //调用操作方法
            val customResponse = withContext(Dispatchers.IO) {
                repository.checkProcessNotice(userId, redirect, current, size)
            }
            executeResponse(customResponse, { mNoticeData.value = customResponse.data }, {
                errMsg.value = customResponse.error
            })
        }
    }

    fun checkProcessSelectName(deptId: String?) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                // The qualified this is needed because inside withContext a bare this is the
                // CoroutineScope and not the view model.
                fetchSelectNameResult(this@InspectViewModel, deptId)
            }
            executeResponse(result, { mSelectNameBeanNew.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }

    fun checkProcessWhetherInspect(inspectType: String) {
        launch {
            //调用操作方法
            val resultDetails = withContext(Dispatchers.IO) {
                repository.checkProcessWhetherInspect(inspectType)
            }
            // The log line concatenates the response, so it prints the response object's toString.
            LogUtils.d("----------" + resultDetails)
            executeResponse(resultDetails, { mWhetherInspect.value = resultDetails.data }, {
                errMsg.value = resultDetails.error
            })
        }
    }

    fun getInstallProjectList(inspectType: String) {
        launch {
            //调用操作方法
            val resultDetails = withContext(Dispatchers.IO) {
                repository.getInstallProjectList(inspectType)
            }
            executeResponse(resultDetails, {
                mListInspectTakeData.value = resultDetails.data
            }, {
                errMsg.value = resultDetails.error
            })
        }
    }

    /**
     * Same pattern as getAllMapValuesAndFlowParams, but it takes no argument and fills
     * mapInitValues1 through Container1.
     */
    fun getAllMapValuesAndFlowParams2() {
        launch {
            //调用操作方法
            val resultXuanChe = withContext(Dispatchers.IO) {
                checkXuanChe()
            }
            val container = Container1(xuancheBean = resultXuanChe.data)
            if (TextUtils.isEmpty(resultXuanChe.error)) {

            }
            executeResponse(resultXuanChe, { mapInitValues1.value = container }, {
                errMsg.value = resultXuanChe.error
            })
        }
    }

    /**
     * One of three checkProess overloads told apart by parameter count. This one publishes to
     * mInspectCategoryDetail, while checkProessDetail publishes the same type to categoryGet4, so
     * the two reach different observers.
     */
    fun checkProess(id: String) {
        launch {
            //调用操作方法
            val resultDetails = withContext(Dispatchers.IO) {
                fetchProcessDetails(id)
            }
            LogUtils.d("----------" + resultDetails)
            executeResponse(resultDetails, {
                mInspectCategoryDetail.value = resultDetails.data
            }, {
                errMsg.value = resultDetails.error
            })
        }
    }

    fun checkProess(processInstanceId: String, id: String) {
        launch {
            // The detail request and the flow request run one after the other, and the second
            // starts only once the first returns. The total wait is the sum of both calls.
            val resultDetails = withContext(Dispatchers.IO) {
                checkProessResultDetailsCall(id)
            }
            LogUtils.d("----------" + resultDetails)

            val resultDetailsLiu = withContext(Dispatchers.IO) {
                checkProessResultDetailsLiuCall(processInstanceId)
            }
            LogUtils.d("----------" + resultDetailsLiu)
            // Container2 takes the data from both responses whatever their errors were. Only the
            // success block publishes it.
            val container2 = Container2(
                categoryGet4 = resultDetails.data,
                categoryLiuchengData = resultDetailsLiu.data
            )
            var result: LuYunResponse<*> = resultDetails
            if (!TextUtils.isEmpty(resultDetails.error) && TextUtils.isEmpty(resultDetailsLiu.error)) {
                result = resultDetailsLiu
            }
            executeResponse(result, { mapInitValues2.value = container2 }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * Fills categoryGet4 and leaves mInspectCategoryDetail untouched.
     */
    fun checkProessDetail(id: String) {
        launch {
            //调用操作方法
            val resultDetails = withContext(Dispatchers.IO) {
                checkProcessDetailResultDetails(id)
            }
            executeResponse(resultDetails, { categoryGet4.value = resultDetails.data }, {
                errMsg.value = resultDetails.error
            })
        }
    }

    /**
     * Takes no parameters and replaces mBadgeBean on each success.
     */
    fun checkProcessInspectBadge() {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                repository.checkProcessInspectBadge()
            }
            executeResponse(result, { mBadgeBean.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * Loads the main inspection data with no parameters and publishes it to mInspectMainBean.
     */
    fun checkProess() {
        // Both branches hand the response to helpers, and checkProessSetErrorCall takes the place
        // of the direct errMsg write used elsewhere.
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                checkProessMainResultCall()
            }
            LogUtils.d("----------" + result)
            executeResponse(result, { checkProessSetMainBeanCall(result) }, {
                checkProessSetErrorCall(result)
            })
        }
    }

    fun controlWithProgressSubmit(
        access: Boolean, hashMap: HashMap<String, Any>,
        taskId: String,
        processInstanceId: String, yijian: String
    ) {
        launch {
            // submitControlWithProgress takes processInstanceId before taskId, the reverse of this
            // method's parameter order; it publishes to controlProgressAction or errMsg itself.
            submitControlWithProgress(access, processInstanceId, taskId, yijian, hashMap)
        }
    }

    /**
     * The params map, with nullable values, goes unchanged to checkProess1ResultCall; the untyped
     * data is then published to categoryGet3.
     */
    fun checkProess1(params: Map<String, Any?>) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                checkProess1ResultCall(params)
            }
            executeResponse(result, { categoryGet3.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * Passes params unchanged to fetchCheckProcessTurn and publishes the InspectTurnData.
     */
    fun checkProcessTurn(params: Map<String, Any?>) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                fetchCheckProcessTurn(params)
            }
            executeResponse(result, { mInspectTurnData.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * On success the whole response, not just its data, goes to showFujianResultData.
     */
    fun checkProcessFujian(params: Map<String, Any?>) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                fetchFujianResult(params)
            }
            executeResponse(result, { showFujianResultData(result) }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * Closing a process shares controlProgressAction with submissions, so an observer of that
     * field reacts the same way to both.
     */
    fun checkProcessCloss(deleteReason: String, processInstanceId: String) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                repository.checkProcessCloss(deleteReason, processInstanceId)
            }
            executeResponse(result, { controlProgressAction.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * checkProcessTj and checkProcessCjqkfx receive the same type and run one after the other on
     * IO before their data are packed into ContainerCJSY.
     */
    fun checkProessCJSY(type: String) {
        launch {
            val resultCJXXFX = withContext(Dispatchers.IO) {
                checkProcessTj(type)
            }
            val resultCJQKFX = withContext(Dispatchers.IO) {
                checkProcessCjqkfx(type)
            }
            val cjsy = ContainerCJSY(
                resultCJXXFX.data,
                resultCJQKFX.data
            )
            var result: LuYunResponse<*> = resultCJXXFX
            if (!TextUtils.isEmpty(resultCJXXFX.error) && TextUtils.isEmpty(resultCJQKFX.error)) {
                result = resultCJQKFX
            }
            executeResponse(result, { mapInitValuesCJSY.value = cjsy }, {
                errMsg.value = result.error
            })
        }
    }



    // 上传文件
    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            // Building File objects touches no disk. The files are read only when OkHttp writes
            // the request body during the IO call.
            val fileList = localMediaList.map { File(it.path) }
            val result = withContext(Dispatchers.IO) {
                // Every file goes under the form field "files".
                repository.uploadFile2(filesToMultipartBody(fileList, "files"))
            }
            executeResponse(result, { uploadAction.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * Each file becomes one form-data part under the same key, using the file's own name as the
     * part's filename. For example, two files a.png and b.png give two "files" parts in one body.
     * Every part is labelled image/png whatever the file holds. With an empty fileList, build()
     * throws, because OkHttp refuses a multipart body with no parts.
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        val builder = MultipartBody.Builder()
        // Parts keep the order of fileList.
        for (file: File in fileList) {
            //创建RequestBody
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            //  requestBody的name参数要跟接口上的字段名一样
            //  multipartBody.Type可根据自己接口数据的类型进行修改
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // Without this the builder's default type is multipart/mixed. FORM gives
        // multipart/form-data. Setting it after the parts are added is fine, since the builder
        // applies it only at build time.
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    /**
     * Serialises the map with a new Gson instance on each call and sends it as a UTF-8 JSON body.
     * Nested values are serialised by Gson's reflection rules.
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        val json = Gson().toJson(params)
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
    }

    /**
     * deptId and vehicleId may be null and are forwarded as is; the result replaces
     * mInspectMainData_New.
     */
    fun checkProessInspectMain(type: String, deptId: String?, vehicleId: String?) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                repository.checkProessInspectMain(type, deptId, vehicleId)
            }
            executeResponse(result, { mInspectMainData_New.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }

    //安检记录列表对应分页-------------------------------------------------

    fun checkProessInspectMainList(
        type: String,
        deptId: String?,
        vehicleId: String?,
        page: Int,
        size: Int
    ) {
        // page and size go straight to the repository. Each success replaces
        // mInspectRecordListData with that page rather than appending to it, so callers that build
        // a longer list must keep the earlier pages themselves.
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                repository.checkProessInspectMainList(type, deptId, vehicleId, page, size)
            }
            executeResponse(result, { mInspectRecordListData.value = result.data }, {
                errMsg.value = result.error
            })
        }
    }
    ///--------------------------------------------------

    fun checkProessTJFXCC(deptId: String, type: String, accidentsTime: String) {
        // Wraps the captain statistics in Container3 and publishes them to mapInitValues3, a field
        // shared with the two TJFXRI methods.
        launch {
            //调用操作方法
            val flowResponse = withContext(Dispatchers.IO) {
                fetchCaptainStaseCC(deptId, type, accidentsTime)
            }
            val container = Container3(flowResponse.data)
            executeResponse(flowResponse, { mapInitValues3.value = container }, {
                errMsg.value = flowResponse.error
            })
        }
    }

    /**
     * The general, captain and driver statistics methods share one shape. Each takes a dateType
     * code and a date string and hands the whole response to its own show helper on success.
     */
    fun checkInspectStatsMain(
        dateType: Int,
        date: String,
        deptId: String,
        vehicleId: String
    ) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                repository.checkInspectStatsMain(dateType, date, deptId, vehicleId)
            }
            executeResponse(result, { showInspectStatsMain(result) }, {
                errMsg.value = result.error
            })
        }
    }

    fun checkInspectStatsMainCaptain(
        dateType: Int,
        date: String,
        deptId: String,
        vehicleId: String
    ) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                repository.checkInspectStatsMainCaptain(dateType, date, deptId, vehicleId)
            }
            executeResponse(result, { showInspectStatsMainCaptain(result) }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * Unlike the other two statistics methods, deptId here may be null.
     */
    fun checkInspectStatsMainDriver(
        dateType: Int,
        date: String,
        deptId: String?,
        vehicleId: String
    ) {
        launch {
            //调用操作方法
            val result = withContext(Dispatchers.IO) {
                repository.checkInspectStatsMainDriver(dateType, date, deptId, vehicleId)
            }
            executeResponse(result, { showInspectStatsMainDriver(result) }, {
                errMsg.value = result.error
            })
        }
    }

    /**
     * Day statistics for the given Id go through fetchDayInspectStats into the shared
     * mapInitValues3.
     */
    fun checkProessTJFXRI(Id: String, type: String, accidentsTime: String) {
        launch {
            //调用操作方法
            val flowResponse = withContext(Dispatchers.IO) {
                fetchDayInspectStats(Id, type, accidentsTime)
            }
            val container = Container3(flowResponse.data)
            executeResponse(flowResponse, { mapInitValues3.value = container }, {
                errMsg.value = flowResponse.error
            })
        }
    }

    /**
     * current and size are paging values passed straight through; the page goes to
     * mInspectToDoBeanData, which the vehicle-day lists observe.
     */
    fun checkProcessTJFXVDay(Id: String, accidentsTime: String, current: Int, size: Int) {
        launch {
            //调用操作方法
            val flowResponse = withContext(Dispatchers.IO) {
                repository.checkProcessTJFXVDay(Id, accidentsTime, current, size)
            }
            executeResponse(flowResponse, { applyInspectToDoData(this@InspectViewModel, flowResponse) }, {
                errMsg.value = flowResponse.error
            })
        }
    }

    /**
     * Uses fetchMonthlyInspectStats, but publishes to the same mapInitValues3 as the day and
     * captain variants.
     */
    fun checkProessTJFXRI2(Id: String, type: String, accidentsTime: String) {
        launch {
            //调用操作方法
            val flowResponse = withContext(Dispatchers.IO) {
                fetchMonthlyInspectStats(Id, type, accidentsTime)
            }
            val container = Container3(flowResponse.data)
            executeResponse(flowResponse, { mapInitValues3.value = container }, {
                errMsg.value = flowResponse.error
            })
        }
    }

    fun checkProessTJFXDD(type: String, accidentsTime: String) {

    }

    /**
     * 审批完成保存
     */
    data class CompleteOrReturnRequestBody(
        var taskId: String = "",//任务id
        var processInstanceId: String = "",//流程id
        var comment: String? = "",//审批意见
        var flag: String = "",
    )

    /**
     * Same fields as CompleteOrReturnRequestBody except that comment is non-null. processAudit has
     * no default, so every construction must supply it.
     */
    data class CompleteOrReturnRequestBody2(
        var taskId: String = "",//任务id
        var processInstanceId: String = "",//流程id
        var comment: String = "",//审批意见
        var flag: String = "",
        var processAudit: String,
    )


    /**
     * Holds the three to-do lists (items to do, items sent and items done) side by side, so one
     * observer can update all three tabs together.
     */
    data class Container7(
        var resultNeedDo: List<InspectToDoBean>,
        var resultSend: List<InspectToDoBean>,
        var resultDone: List<InspectToDoBean>
    )


}
