/*
 * Loads and submits data for the tyre, inspection, stock-count, salary, fuel and cost statistics
 * screens, and publishes every outcome to MutableLiveData fields that those screens observe. A
 * typical path starts in a public method, which builds its parameters or a JSON or multipart body
 * and launches a coroutine. Inside withContext(Dispatchers.IO) it awaits a top-level extension
 * request function, which delegates to one of four lazily created repositories. The response then
 * goes to executeResponse, with a success handler that writes the data to one field and a failure
 * handler that writes a message to the shared errMsg field. A few methods await two or three
 * requests one after another, pack their data into a nested Container class and pick which
 * response decides success. Several methods write the same field (mapInitValues1, mStockDea,
 * controlProgressAction), so an observer of that field sees whichever response was handled last.
 */
package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.InspectTJFXDDBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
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
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.SpecialExcel
import com.norverex.assistant.mp.data.datas.SpecialExcelData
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
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.datas.TyreStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.TyreTJFXBean
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew

/**
 * Results are exposed as MutableLiveData fields for the screens to observe. Each public method
 * launches a coroutine, runs its request on Dispatchers.IO and passes the response to
 * executeResponse, which calls the matching success or failure handler (the extension functions
 * below the class).
 */
class TyreViewModel: BaseViewModel() {

    /**
     * Filled by checkProess through checkProcessSetContainer with the tyre detail and the
     * process-flow detail packed together.
     */
    val mapInitValues2 = MutableLiveData<Container2>()
    /**
     * Filled by getAllMapValuesAndFlowParams with the "tyreMaintenanceMode" dictionary list and
     * the vehicle data, packed into one Container.
     */
    val mapInitValues = MutableLiveData<Container>()
    val mapInitValues3 = MutableLiveData<Container3>()

    // 巡检
    val controlProgressAction = MutableLiveData<Any>()
    /**
     * Filled by checkProcessQueryVehicleList; the first vehicle's archives are published
     * separately on mTyreData.
     */
    val vehicleList = MutableLiveData<List<Vel4>>()
    /**
     * Filled by uploadFile with the server's result list for the multipart upload, one list per
     * call.
     */
    val uploadAction = MutableLiveData<List<UploadFileData>>()
    /**
     * Holds the raw data of a successful tyre repair submission from checkProess1; a failed
     * submission goes to errMsg instead.
     */
    val categoryGet3 = MutableLiveData<Any>()

    /**
     * Filled by checkProcessStock for the given classification id.
     */
    val mFuelStockData = MutableLiveData<FuelStockData>()

    /**
     * Filled by checkProcessTirevehiclearchives, which checkProcessQueryVehicleList also starts
     * for the first vehicle in its list.
     */
    val mTyreData = MutableLiveData<TyreData>()

    /**
     * Filled by checkProcessBadge with the counts the inspection repository returns for one
     * category.
     */
    val mBadgeBean = MutableLiveData<List<ClaimCategoryCount>>()

    /**
     * Filled by checkDetailsList with one page of stock details.
     */
    val mStrockDetails = MutableLiveData<StockList>()


    /**
     * Filled by checkKcpd with the repository's checkKcpd result.
     */
    val mKcpdMain = MutableLiveData<KcpdMainBean>()

    /**
     * Filled by checkUserList, the source for the handler drop-down of a stock count.
     */
    val mKcpdUserList = MutableLiveData<DataUserList>()

    /**
     * Filled by checkKcpdHistoryList with the page selected by size and current.
     */
    val mKcpdHistoryBean = MutableLiveData<KcpdHistoryBean>()

    /**
     * Filled by checkPjlyList with the page for one vehicle.
     */
    val mPjthData = MutableLiveData<PjthData>()

    /**
     * Filled by checkKcpdSet with the list of settings rows.
     */
    val mKcpdSet = MutableLiveData<List<KcpdSetBean>>()

    /**
     * Holds whatever data the server returns after checkUpData posts its JSON body.
     */
    val mKcpdUpData = MutableLiveData<Any>()

    /**
     * Filled by outKcpdSet with untyped data, so observers must cast it themselves.
     */
    val mOutKcpdSet = MutableLiveData<Any>()

    /**
     * Filled by checkKcyjList with one page for the given classification.
     */
    val mStrockKcyj = MutableLiveData<KcyjBean>()

    /**
     * Holds whatever data the server returns after upList posts its JSON body.
     */
    val mUpListData = MutableLiveData<Any>()

    /**
     * Filled by checkListTwo with the children of one parentId.
     */
    val mStrockTwo = MutableLiveData<List<StockTWOList>>()

    /**
     * Filled by checkDe for one processId, kind and time.
     */
    val mStockDe = MutableLiveData<StockDe>()

    /**
     * Filled by checkKcpdDetails; the matching lower section for the same id arrives separately on
     * mKcpdDetailsBottomBean.
     */
    val mKcpdDetailsBean = MutableLiveData<KcpdDetailsBean>()

    /**
     * Filled by checkKcpdDetailsBottom, a separate request that can finish before or after the one
     * for mKcpdDetailsBean.
     */
    val mKcpdDetailsBottomBean = MutableLiveData<KcpdDetailsBottomBean>()

    /**
     * Written by both checkDea and checkDeaTkjl, so an observer cannot tell from the value alone
     * which of the two requests produced it.
     */
    val mStockDea = MutableLiveData<Dea>()

    /**
     * Filled by checkListThree; the list has the same element type as mStrockTwo but goes to its
     * own field.
     */
    val mStrockThree = MutableLiveData<List<StockTWOList>>()

    /**
     * Shared failure channel for every request. Most handlers post error_description, but
     * setTyreError, setFuelTJFXNewError and controlWithProgressSubmitFailure post error, and
     * specialExpensesStatsRequest posts msg.
     */
    val errMsg = MutableLiveData<String>()

    /**
     * Created on first access by InspectRepositoryFactory; it serves the badge counts, vehicle
     * check, file upload, process-flow detail, plate lookup and task completion requests.
     */
    internal val repositoryInspect by lazy(InspectRepositoryFactory)

    /**
     * Created on first access by TyreRepositoryFactory; most request functions below go through
     * it.
     */
    internal val repository by lazy(TyreRepositoryFactory)
    /**
     * Used only by checkProcessType, which fetches the fuel statistics way.
     */
    internal val mMyFragRepository by lazy(MyFragRepositoryFactory)

    /**
     * Created on first access by SecurityRepositoryFactory; it serves the dictionary lookup, the
     * tyre collect list and the vehicle list.
     */
    internal val repositorySecurity by lazy(SecurityRepositoryFactory)

    /**
     * Filled by checkProcessMsg with the three counts packed into a Container7.
     */
    val mapInitValues7 = MutableLiveData<Container7>()
    /**
     * Written by both checkProcessMain and checkProcessMainNoCar, so the value is the result of
     * whichever of them finished last.
     */
    val mapInitValues1 = MutableLiveData<Container1>()
    /**
     * Filled by checkProcessMainDriver through processMainDriver with the vehicle archives and the
     * tyre main data together.
     */
    val mapInitValues11 = MutableLiveData<Container11>()

    /**
     *  轮胎首页
     *
     *  deptId (string, optional): 所属车队 ,
     *  vehicleId (string, optional): 所属车辆
     */
    val mTyreMainData_New = MutableLiveData<TyreHomeBeanNew>()
    /**
     * deptId and vehicleId may be null and are passed unchanged to
     * repository.checkProcessMain_New; the result lands on mTyreMainData_New, failures on errMsg.
     */
    fun checkProcessMain_New(type:String,deptId:String?,vehicleId:String?) {
        launch {
            // The repository call runs on the IO dispatcher, off the main thread.
            val result = withContext(Dispatchers.IO) {
                checkProcessMainNew(type,deptId,vehicleId)
            }
            // Both handlers receive the same result; executeResponse decides which one runs, so
            // only one of mTyreMainData_New and errMsg changes per call.
            executeResponse(result, {
                publishTyreMainDataNew(result)
            }, { publishTyreErrMsgNew(result) })
        }
    }

    /**
     * 查询可回收的轮胎案件
     */
    val mTyreCollectData = MutableLiveData<TyreCollectData>()
    /**
     * Both exchange and page may be null and are passed unchanged to
     * repositorySecurity.checkTyreCollectList; only size is required.
     */
    fun checkTyreCollectList(exchange : String?,page: Int?,size:Int) {
        launch {
            val result = withContext(Dispatchers.IO) {
                fetchTyreCollectList(exchange,page,size)
            }
            executeResponse(result, {
                publishTyreCollectData(result)
            }, { publishTyreCollectError(result) })
        }
    }

    val mapInitValues5 = MutableLiveData<Container5>()
    /**
     * Filled by checkProcessPartsTJFX, which wraps the parts statistics list in a Container6.
     */
    val mapInitValues6 = MutableLiveData<Container6>()
    /**
     * Filled by checkProcessPartsTJFXDay with one page of daily parts statistics.
     */
    val mPartsStatsDayData = MutableLiveData<PartsStatsDayData>()
    val mapInitValues9 = MutableLiveData<Container9>()
    /**
     * Filled by the success handler of checkProcessSalaryTJFX.
     */
    val mSalaryStatsData = MutableLiveData<List<SalaryStatsData>>()
    /**
     * Filled by checkTopList.
     */
    val mSalaryTopData = MutableLiveData<List<SalaryTopData>>()
    /**
     * Filled by checkProcessSalaryTJFX_Admin.
     */
    val mSalaryStatsData_Admin = MutableLiveData<List<SalaryStatsData_Admin>>()
    /**
     * Filled by checkStockList for one time value.
     */
    val mStock = MutableLiveData<List<StockBean>>()
    /**
     * Filled by checkStocklijList with the page selected by size and current.
     */
    val mStocklyjl = MutableLiveData<LyjlBean>()
    /**
     * Filled by checkStockStatisticsApp for one time value.
     */
    val mStockPutData = MutableLiveData<StockPutData>()
    /**
     * Filled by checkStockPutPageApp, whose pages are always 20 rows long.
     */
    val mStockPutBottom = MutableLiveData<StockPutBottom>()
    /**
     * Filled by checkStockTKGLList with the page selected by size and current.
     */
    val mStocktkjl = MutableLiveData<TkjlBean>()
    /**
     * Filled by checkProcessSalaryDetail for one time and an optional driver.
     */
    val mSalaryDetailData = MutableLiveData<MySalaryDayData>()

    /**
     * 查询配件或者轮胎统计
     */
    val mRepairStatsDataNew = MutableLiveData<List<RepairStatsDataNew>>()
    val mSpeicalStat = MutableLiveData<SpeicalExpensesStatBean>()
    /**
     * Filled by checkOtherCostStats.
     */
    val mOhterCostStat = MutableLiveData<OtherCostStatBean>()
    /**
     * Filled by checkProcessTyrerTJFXNew.
     */
    val mTyreStatsDataNew = MutableLiveData<List<TyreStatsDataNew>>()
    /**
     * Filled by checkProcessFuelTJFXNew with the fuel list and the statistics way from two
     * separate requests.
     */
    val mFuelStatsDataNew = MutableLiveData<FuelStatsDataAndType>()

    /**
     *  仪表盘
     */
    val mRepairStatsDetailDataBean = MutableLiveData<RepairStatsDetailDataBean>()
    /**
     * Filled by checkProcessTyreStatsDetail.
     */
    val mTyreStatsDetailDataBean = MutableLiveData<TyreStatsDetailDataBean>()
    /**
     * Filled by checkProcessFuelStatsDetail with one page selected by size and current.
     */
    val mFuelStatsDetailDataBean = MutableLiveData<FuelStatsDetailDataBean>()
    /**
     * Filled by specialExpensesStats with the header, rows and type list built in
     * specialExpensesStatsRequest.
     */
    val mSpecialExcelData = MutableLiveData<SpecialExcelData>()

    /**
     * [type]（接口需要的参数） 1  驾驶员点击 轮胎检查，tab显示的数字
     */
    fun checkProcessMain(type: String, deptId: String,vehicleId: String) {
        launch {
            // Goes through resultNeedDo to repository.checkProcessMain with all three arguments,
            // including deptId.
            val result1 = withContext(Dispatchers.IO) {
                resultNeedDo(type,deptId,vehicleId)
            }

            LogUtils.d("----------$result1")
            // The cast runs only when the success callback reads container.
            val container by lazy { Container1(result1.data) }
            if (TextUtils.isEmpty(result1.error)) {
                executeResponse(result1, { setMapInitValues(container) }, { setErrMsg(result1) })
            }  else {
                executeResponse(result1, { setMapInitValues(container) }, { setErrMsg(result1) })
            }
        }
    }
    /**
     * [type]（接口需要的参数） 1  驾驶员点击 轮胎检查，tab显示的数字
     */
    fun checkProcessMainNoCar(type: String,userId: String) {
        launch {
            // Uses repository.checkProcessMainNoCar with only the user id; the container lands on
            // mapInitValues1, the same field checkProcessMain writes.
            val result1 = withContext(Dispatchers.IO) {
                checkProcessMainNoCarResultNeedDo(type,userId)
            }

            LogUtils.d("----------$result1")
            // The cast runs only when the success callback reads container.
            val container by lazy { Container1(result1.data) }
            if (TextUtils.isEmpty(result1.error)) {
                executeResponse(result1, { checkProcessMainNoCarContainer(container) }, { checkProcessMainNoCarError(result1) })
            }  else {
                executeResponse(result1, { checkProcessMainNoCarContainer(container) }, { checkProcessMainNoCarError(result1) })
            }
        }
    }

    /**
     * [type]（接口需要的参数） 1  驾驶员点击 轮胎巡检，显示的名字
     */
    fun checkProcessMainDriver(type: String, vehicleId: String?,userId: String?) {
        launch {
            // Unlike the other calls, this one does not switch to Dispatchers.IO here: the
            // requests inside switch themselves.
            processMainDriver(vehicleId,userId,type)
        }
    }

    /**
     * [queryParams] （接口需要的参数） 1  驾驶员点击消息，发送，办理的数量
     */
    fun checkProcessMsg(queryParams: String) {
        launch {
            // The three requests run one after another, each waiting for the previous, so the
            // total wait is the sum of all three.
            val result1 = withContext(Dispatchers.IO) {
                checkProcessNeedDoResult(queryParams)
            }

            LogUtils.d("----------$result1")

            val result2 = withContext(Dispatchers.IO) {
                checkProcessSendResult(queryParams)
            }

            LogUtils.d("----------$result2")

            val result3 = withContext(Dispatchers.IO) {
                checkProcessDoneResult(queryParams)
            }

            LogUtils.d("----------$result3")
            // The three casts run only when the success callback reads container.
            val container by lazy { Container7(
                result1.data,
                result2.data,
                result3.data
            ) }
            // The first response with an empty error decides the outcome. Example: result1.error
            // is "E" and result2.error is empty, so result2 decides and the success handler
            // publishes all three data values. If all three carry errors, result3's description is
            // shown.
            if (TextUtils.isEmpty(result1.error)) {
                executeResponse(result1, { publishMapInitValues7(container) }, { publishInspectErrMsg(result1) })
            } else if (TextUtils.isEmpty(result2.error)) {
                executeResponse(result2, { publishMapInitValues7(container) }, { publishInspectErrMsg(result2) })
            } else {
                executeResponse(result3, { publishMapInitValues7(container) }, { publishInspectErrMsg(result3) })
            }
        }
    }

    /**
     * [category]（接口需要的参数） 1  保养巡检  2 轮胎巡检
     */
    fun checkProcessBadge(category: String) {
        launch {
            // Served by the inspection repository, not the tyre repository; the category value is
            // passed through unchecked.
            val result = withContext(Dispatchers.IO) {
                fetchProcessBadge(category)
            }

            LogUtils.d("----------$result")

            // setBadgeValue receives the raw result, not a container.
            executeResponse(result, { setBadgeValue(result) }, { setBadgeError(result) })
        }
    }


    /**
     * The eight filters are passed in this order to repository.checkDetailsList; size and current
     * select the page, and the result lands on mStrockDetails.
     */
    fun checkDetailsList(
            time: String,
            partsType: String,
            kind: String,
            size: Int,
            current: Int,
            typeSe: String,
            typeTh: String,
            keyWord: String
    ) {
        launch {
            val result = withContext(Dispatchers.IO) {
                checkDetailsListResultDetails(time, partsType, kind, size, current, typeSe, typeTh, keyWord)
            }

            executeResponse(result, { checkDetailsListSuccess(result) }, { checkDetailsListError(result) })
        }
    }

    /**
     * size is the page length and current the page index, both passed unchanged to
     * repository.checkKcpdHistoryList.
     */
    fun checkKcpdHistoryList(size: Int, current: Int) {
        launch {
            val result = withContext(Dispatchers.IO) {
                fetchKcpdHistory(size, current)
            }
            executeResponse(result, { publishKcpdHistoryBean(result) }, { showKcpdHistoryError(result) })
        }
    }

    /**
     * vehicleId is required here, although fetchPjlyDetails also accepts null.
     */
    fun checkPjlyList(size: Int, current: Int, vehicleId: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                fetchPjlyDetails(size, current, vehicleId)
            }
            executeResponse(result, { checkPjlyListData(result) }, { checkPjlyListError(result) })
        }
    }

    //  库存盘点列表
    fun checkKcpd() {
        // No parameters are sent; the result lands on mKcpdMain, failures on errMsg.
        launch {
            val result = withContext(Dispatchers.IO) {
                checkKcpdResultDetails()
            }
            executeResponse(result, { kcpdMainUpdate(result) }, { kcpdErrorUpdate(result) })
        }
    }


    //  库管盘点设置
    fun checkKcpdSet() {
        // The settings list lands on mKcpdSet, failures on errMsg.
        launch {
            val result = withContext(Dispatchers.IO) {
                fetchKcpdSet()
            }
            executeResponse(result, { publishKcpdSet(result) }, { showKcpdSetError(result) })
        }
    }


    //  上传更新状态
    fun checkUpData(process: String) {
        // process is sent verbatim as the JSON body, so the caller must pass already serialized
        // JSON; nothing here parses or checks it.
        val jsonString = process
        //  创建MediaType
        val jsonType: MediaType? = MediaType.parse("application/json; charset=utf-8")
        //  创建请求Body
        val body = RequestBody.create(jsonType, jsonString)
        // The body is built before launch, on the caller's thread; only the network call runs on
        // IO.
        launch {
            val result = withContext(Dispatchers.IO) {
                checkUpDataResult(body)
            }
            executeResponse(result, { publishKcpdUpData(result) }, { publishKcpdUpError(result) })
        }
    }

    //  轮胎维修申请提交 (TyreInsertActivityNew / TyreInsertActivityCaptain): the bean goes as JSON to
    //  the tyre repair flow; success is published on categoryGet3, failure on errMsg.
    fun checkProess1(bean: TyreInsertActivityNew.FuelSubmintBean) {
        // The JSON comes from the bean's own toJson and is sent as the body of
        // repository.checkProcess.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bean.toJson())
        launch {
            val result = withContext(Dispatchers.IO) { repository.checkProcess(body) }
            // The handlers are inline lambdas here, not extension functions, and write
            // categoryGet3 and errMsg directly.
            executeResponse(result, { categoryGet3.value = result.data }, { errMsg.value = result.error_description })
        }
    }

    //  盘点经办人下拉列表
    fun checkUserList() {
        // The user list lands on mKcpdUserList, failures on errMsg.
        launch {
            val result = withContext(Dispatchers.IO) {
                checkUserListResult()
            }
            executeResponse(result, { publishKcpdUserList(result) }, { publishKcpdUserListError(result) })
        }
    }


    //  盘点出库设置列表
    fun outKcpdSet() {
        // The untyped result lands on mOutKcpdSet, failures on errMsg.
        launch {
            val result = withContext(Dispatchers.IO) {
                outKcpdSetRequest()
            }
            executeResponse(result, { outKcpdSetSuccessUpdate(result) }, { outKcpdSetErrorUpdate(result) })
        }
    }


    //  库存预警列表
    fun checkKcyjList(classificationName: String, classification: String, size: Int, current: Int) {
        // classificationName and classification are both sent; size and current select the page.
        launch {
            val result = withContext(Dispatchers.IO) {
                fetchKcyj(classificationName, classification, size, current)
            }
            executeResponse(result, { publishKcyj(result) }, { showKcyjError(result) })
        }
    }


    //  out入库出库查询两级分类
    fun checkListTwo(parentId: String) {
        // parentId selects whose children are listed; the result lands on mStrockTwo.
        launch {
            val result = withContext(Dispatchers.IO) {
                checkListTwoDetails(parentId)
            }
            executeResponse(result, { checkListTwoData(result) }, { checkListTwoError(result) })
        }
    }

    //上传列表，以 JSON 作为请求体
    fun upList(mAddKcyjList: String) {
        // mAddKcyjList is sent verbatim as the JSON body, with no parsing or checking here, so the
        // caller must pass serialized JSON.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            mAddKcyjList
        )
        launch {
            val response = withContext(Dispatchers.IO) {
                upListDetails(requestBody)
            }
            executeResponse(response, { upListSuccess(response) }, { upListError(response) })
        }
    }

    /**
     * The three filters go unchanged to repository.checkDe; the result lands on mStockDe.
     */
    fun checkDe(processId: String, kind: String, time: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkDeRequest(processId, kind, time)
            }
            executeResponse(response, { checkDeSuccess(response) }, { checkDeError(response) })
        }
    }

    /**
     * Only the main section for this id; checkKcpdDetailsBottom must be called separately for the
     * lower section.
     */
    fun checkKcpdDetails(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkKcpdDetailsResultDetails(id)
            }
            executeResponse(
                response,
                { kcpdDetailsUpdate(response) },
                { kcpdDetailsErrorUpdate(response) })
        }
    }

    /**
     * A separate request for the same id as checkKcpdDetails; the two results arrive independently
     * on their own fields.
     */
    fun checkKcpdDetailsBottom(id:String){
        launch {
            val response = withContext(Dispatchers.IO) {
                checkKcpdDetailsBottomResultDetails(id)
            }
            executeResponse(
                response,
                { kcpdDetailsBottomUpdate(response) },
                { kcpdDetailsBottomErrorUpdate(response) })
        }
    }

    /**
     * Publishes on mStockDea, the same field checkDeaTkjl writes.
     */
    fun checkDea(processId: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkDeaRequest(processId)
            }
            executeResponse(response, { checkDeaSuccess(response) }, { checkDeaError(response) })
        }
    }

    /**
     * Uses repository.checkDeaTkjl but publishes on mStockDea, the same field as checkDea.
     */
    fun checkDeaTkjl(processId: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkDeaTkjlRequest(processId)
            }
            executeResponse(
                response,
                { checkDeaTkjlSuccess(response) },
                { checkDeaTkjlError(response) })
        }
    }

    /**
     * Asks for the children of parentId through checkListThreeDetails and publishes them on
     * mStrockThree.
     */
    fun checkListThree(parentId: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkListThreeDetails(parentId)
            }
            executeResponse(
                response,
                { publishStrockThree(response) },
                { checkListThreeError(response) })
        }
    }

    /**
     * access selects the flag: true sends "ok", false sends an empty string. No comment is passed,
     * so the body's comment keeps its default empty string.
     */
    fun controlWithProgress(
        access: Boolean,
        taskId: String,
        processInstanceId: String
    ) {
        val flag = if (access) "ok" else ""
        // Example: access=false gives CompleteOrReturnRequestBody(taskId, processInstanceId,
        // comment="", flag=""), and Gson writes all four fields into the JSON.
        val body=CompleteOrReturnRequestBody(taskId,processInstanceId,flag=flag)
        val json = Gson().toJson(body)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json)
        launch {
            // The request runs on the IO dispatcher, and the response is then handled in launch's
            // context.
            val finallyResponse=withContext(Dispatchers.IO){
                controlWithProgressRequest(requestBody)
            }
            var error=!TextUtils.isEmpty(finallyResponse.error)
            // Success publishes the response data on controlProgressAction; failure posts
            // error_description.
            executeResponse(finallyResponse, { controlWithProgressSuccess(finallyResponse)
            }, {
                controlWithProgressFailure(finallyResponse)
            })
        }
    }

    /**
     * Sends the same completion request as controlWithProgress but as a map, so it can also carry
     * the comment yijian and the process variables in hashMap.
     */
    fun controlWithProgressSubmit(
        access: Boolean,
        hashMap: HashMap<String, Any>,
        taskId: String,
        processInstanceId: String,
        yijian: String
    ) {
        val flag = if (access) "ok" else ""
        // The map is serialized by mapToRequestBody2 inside controlWithProgressSubmitRequest,
        // which runs in the IO block below, not here.
        val body = HashMap<String, Any>()
        body["processInstanceId"] = processInstanceId//	行程流程实例ID
        body["taskId"] = taskId//	当前执行节点任务ID
        body["flag"] = flag//是否同意	否	同意:ok 	驳回:''
        body["comment"] = yijian//	审批意见 	否	通过和驳回 都需要 说明原因及提供意见
        body["variables"] = hashMap//	流程实例变量	否 根据流程实际需要
        launch {
            // The request runs on IO; the success and failure handlers then run in launch's context.
            val finallyResponse=withContext(Dispatchers.IO){
                controlWithProgressSubmitRequest(body)
            }
            var error=!TextUtils.isEmpty(finallyResponse.error)
            // Failure posts finallyResponse.error, unlike controlWithProgress, which posts
            // error_description.
            executeResponse(finallyResponse, { controlWithProgressSubmitSuccess(finallyResponse)
            }, {
                controlWithProgressSubmitFailure(finallyResponse)
            })
        }
    }

    /**
     * Requests the vehicle check and then the dictionary, one after the other; only the vehicle
     * response decides success.
     */
    fun getAllMapValuesAndFlowParams(vehicleId: String) {


        launch {

            val mapValues = withContext(Dispatchers.IO) {
                checkProcessVehicleRequest(vehicleId)
            }
            // The dictionary key is fixed to "tyreMaintenanceMode" in dictionaryMapRequest.
            val bootList = withContext(Dispatchers.IO) {
                dictionaryMapRequest()
            }
            // Built from both responses before executeResponse runs, so a failed dictionary
            // request does not stop the success handler.
            val mapInitValues = Container(bootList.data, mapValues.data)

            TextUtils.isEmpty(mapValues.error)

            executeResponse(
                mapValues,
                { getAllMapValuesAndFlowParamsSuccess(mapInitValues) },
                { getAllMapErrorUpdate(mapValues) })
        }
    }




    /**
     * classificationId goes unchanged to repository.checkProcessStock; the result lands on
     * mFuelStockData.
     */
    fun checkProcessStock(classificationId: String) {

        launch {
            val mapValues = withContext(Dispatchers.IO) {
                fetchFuelStock(classificationId)
            }

            executeResponse(
                mapValues,
                { setFuelStockData(mapValues) },
                { setFuelStockError(mapValues) })
        }
    }


    //轮胎的档案
    fun checkProcessTirevehiclearchives(vehicleId: String) {

        // Also started by checkProcessQueryVehicleList for the first vehicle of its list; a
        // failure posts the response's error, not its description.
        launch {
            val mapValues5 = withContext(Dispatchers.IO) {
                checkProcessTirevehiclearchivesResult(vehicleId)
            }


            executeResponse(
                mapValues5,
                { setTyreData(mapValues5) },
                { setTyreError(mapValues5) })
        }
    }


    fun checkProcessQueryVehicleList(name: String?, deptId: String?) {

        launch {
            // fetchVehicleList returns the suspend block itself, so it is passed as withContext's
            // block rather than wrapped in braces; the name and deptId filters are sent, and the
            // last two arguments to the repository are null.
            val mapValues6 = withContext(Dispatchers.IO, fetchVehicleList(name, deptId))


            //拿到id,请求轮胎信息
            val id=mapValues6.data?.firstOrNull()?.id
            // When there is a first vehicle, this starts its own coroutine with its id. It runs whether or not
            // the vehicle list response counts as a success.
            if (id != null) checkProcessTirevehiclearchives(id)

            // setVehicleList and setVehicleListError are called here only to build the two handler
            // blocks; the fields are written when executeResponse runs one of them.
            executeResponse(
                mapValues6,
                setVehicleList(mapValues6),
                setVehicleListError(mapValues6))
        }
    }

    //工单详情
    fun checkProess(processInstanceId: String, id: String) {
        launch {
            // The detail request uses id; the flow request below uses processInstanceId.
            val mapDetailValues = withContext(Dispatchers.IO) {
                checkProessResultDetails(id)
            }
            LogUtils.d("----------$mapDetailValues")
            //此接口不关键,可在请求失败的情况下,显示详情
            val processId2  = withContext(Dispatchers.IO) {
                checkProessResultDetailsLiu(processInstanceId)
            }
            LogUtils.d("----------$processId2")
            // Built from both responses before the error check, so the success handler may receive
            // data from a failed request.
            val result=Container2(mapDetailValues.data,processId2.data)
            //详情接口失败而流程接口成功时,改用流程接口的结果

            var reposne: LuYunResponse<out Any> = mapDetailValues
            // Example: both requests fail, so the detail response stays the deciding one and its
            // error_description is shown; if the detail succeeds, the flow response is not checked
            // at all.
            if(!TextUtils.isEmpty(mapDetailValues.error) && TextUtils.isEmpty(processId2.error)){
                reposne=processId2
            }
            executeResponse(
                reposne,
                { checkProcessSetContainer(result) },
                { checkProcessError(reposne) })
        }
    }

    //上传图片
    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            LogUtils.d("localMediaList = $localMediaList")
            // Each entry uses its compressed path, not the original file path.
            val files = arrayListOf<File>()
            for (media in localMediaList) {
                files.add(File(media.compressPath))
            }
            // Every file becomes a part named "files"; building the body reads no file contents,
            // as OkHttp reads a file body only when the request is written.
            val fileList = filesToMultipartBody(files, "files")
            //请求
            val response = withContext(Dispatchers.IO) {
                repositoryInspect.uploadFile2(fileList)
            }
            if (TextUtils.isEmpty(response.error)) {
            }
            executeResponse(response, {
                uploadFileSuccess(response)
            }, {
                uploadFileError(response)
            })
        }
    }

    /**
     * Wraps the list in a Container6 before executeResponse, so the container is built even when
     * the request failed.
     */
    fun checkProcessPartsTJFX(time: String, deptId: String?, vehicleId: String?, userId: String?) {
        launch {
            // fetchPartsTJFX returns the suspend block, which withContext runs on IO.
            val response = withContext(Dispatchers.IO, fetchPartsTJFX(time, deptId, vehicleId, userId))
            val container = Container6(response.data)
            // The failure handler comes ready-made from setPartsTJFXError; the success one is an
            // inline lambda.
            executeResponse(response,
                { publishMapInitValues6(container) },
                setPartsTJFXError(response)
            )
        }
    }

    /**
     * size and current select the page and carType narrows the query; both handlers come from
     * factory functions that return suspend blocks.
     */
    fun checkProcessPartsTJFXDay(
        time: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        size: Int,
        current: Int,
        carType: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO, fetchPartsTJFXDay(time, deptId, vehicleId, userId, size, current, carType))
            executeResponse(response,
                setPartsTJFXDayData(response),
                setPartsTJFXDayError(response)
            )
        }
    }

    /**
     * driverId fills fetchSalaryTjfx's parameter named salaryPersonalSched; salaryGroupId may be
     * null.
     */
    fun checkProcessSalaryTJFX(time: String, deptId: String, driverId: String, salaryGroupId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchSalaryTjfx(time, deptId, driverId, salaryGroupId)
            }
            // The failure handler setSalaryTjfxData posts the error description to errMsg despite
            // its name.
            executeResponse(response,
                { checkProcessSalaryTjfxData(response) },
                { setSalaryTjfxData(response) }
            )
        }
    }

    /**
     * No parameters; the top list lands on mSalaryTopData.
     */
    fun checkTopList() {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkTopListFlowResponse()
            }
            executeResponse(response,
                { showSalaryTopData(response) },
                { showSalaryTopError(response) }
            )
        }
    }

    /**
     * The single time filter goes to repository.checkStockList; the result lands on mStock.
     */
    fun checkStockList(time: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchStockList(time)
            }
            executeResponse(response,
                { setStockList(response) },
                { setStockListError(response) }
            )
        }
    }

    /**
     * flag is sent as a filter next to time; size and current select the page.
     */
    fun checkStocklijList(time: String, flag: String, size: Int, current: Int) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestStockLyjlList(time, flag, size, current)
            }
            executeResponse(response,
                { showStockLyjlData(response) },
                { showStockLyjlError(response) }
            )
        }
    }

    /**
     * type is sent as a filter next to time; size and current select the page.
     */
    fun checkStockTKGLList(time: String, type: String, size: Int, current: Int) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestStockTkjlList(time, type, size, current)
            }
            executeResponse(response,
                { showStockTkjlData(response) },
                { showStockTkjlError(response) }
            )
        }
    }

    /**
     * The result lands on mStockPutData, failures on errMsg.
     */
    fun checkStockStatisticsApp(time: String) {
        launch {
            val response = withContext(Dispatchers.IO) { requestStockStatisticsApp(time) }
            executeResponse(response, { setStockStatisticsApp(response) }, { showStockStatisticsAppError(response) })
        }
    }

    /**
     * Only page and time come from the caller; fetchStockPutPageApp fixes the page size at 20.
     */
    fun checkStockPutPageApp(page: Int, time: String) {
        launch {
            val response = withContext(Dispatchers.IO) { fetchStockPutPageApp(page, time) }
            executeResponse(response, { setStockPutBottom(response) }, { setStockPutBottomError(response) })
        }
    }

    /**
     * The three strings are passed by position to fetchSalaryTjfxAdmin, whose third parameter is
     * named salaryGroupId.
     */
    fun checkProcessSalaryTJFX_Admin(time: String, deptId: String, driverId: String) {
        launch {
            val response = withContext(Dispatchers.IO) { fetchSalaryTjfxAdmin(time, deptId, driverId) }
            executeResponse(response, { setSalaryTjfxAdminData(response) }, { setSalaryTjfxAdminError(response) })
        }
    }

    /**
     * driverId may be null; the detail lands on mSalaryDetailData.
     */
    fun checkProcessSalaryDetail(time: String, driverId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessSalaryDetailRequest(time, driverId) }
            executeResponse(response, { checkProcessSalaryDetailData(response) }, { checkProcessSalaryDetailError(response) })
        }
    }

    /**
     * groupBy and time are required; the other filters may be null and are passed unchanged.
     */
    fun checkProcessRepairTJFXNew(
        groupBy: String,
        time: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        repairDept: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessRepairTjfxNewRequest(groupBy, time, deptId, vehicleId, userId, repairDept) }
            executeResponse(response, { checkProcessRepairTjfxNewData(response) }, { checkProcessRepairTjfxNewError(response) })
        }
    }

    fun checkSpecialExpensesStats(
        time: String,
        deptId: String?,
        vehicleId: String?,
        type: String
    ) {
        launch {
            // The launched block does no work.
        }
    }

    fun specialExpensesStats(
        date: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        type: String
    ) {
        // specialExpensesStatsRequest switches to IO itself, so no withContext is needed here;
        // note that it takes type second, unlike this method's own parameter order.
        launch { specialExpensesStatsRequest(date, type, deptId, vehicleId, userId) }
    }

    /**
     * All filters except time may be null; the result lands on mOhterCostStat.
     */
    fun checkOtherCostStats(
        time: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?
    ) {
        launch {
            val result = withContext(Dispatchers.IO) { checkOtherCostStatsFlow(time, deptId, vehicleId, userId) }
            executeResponse(result, { checkOtherCostStatsData(result) }, { checkOtherCostStatsError(result) })
        }
    }

    /**
     * Same filter set as checkProcessRepairTJFXNew, but served by the tyre statistics call and
     * published on mTyreStatsDataNew.
     */
    fun checkProcessTyrerTJFXNew(
        groupBy: String,
        time: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        repairDept: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessTyrerTJFXNewFlowResponse(groupBy, time, deptId, vehicleId, userId, repairDept) }
            executeResponse(response, { checkProcessTyrerTJFXNewSetData(response) }, { checkProcessTyrerTJFXNewError(response) })
        }
    }

    /**
     * 获取加油统计分析数据
     */
    fun checkProcessFuelTJFXNew(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,unit:String?,businessUser:String?) {

        launch {
            // a business user is queried without the user id
            val uId= if (Utils.isNotNull(businessUser)) null else userId
            val finallyResponse1 = withContext(Dispatchers.IO) {
                flowResponse(groupBy, time, deptId, vehicleId,uId, unit,businessUser)
            }
            // Runs only after the fuel data request has returned, one request at a time.
            val finallyResponse2 =withContext(Dispatchers.IO){
                checkProcessType()
            }
            // Built from both data values before the success check, so it can carry data from a
            // failed request.
            val finallyResponse=FuelStatsDataAndType(finallyResponse1.data,finallyResponse2.data)
            // when the fuel data request reports an error, the statistics-way response decides the outcome
            val finallyResponse3: LuYunResponse<out Any> = if (!TextUtils.isEmpty(finallyResponse1.error)) finallyResponse2 else finallyResponse1
            // Example: fuel data has no error, so it decides even when the way request failed;
            // fuel data with error "E" and the way request without error also lead to the success
            // handler. A failure posts error, not error_description.
            executeResponse(finallyResponse3,
                { setFuelStatsDataNew(finallyResponse) },
                { setFuelTJFXNewError(finallyResponse3) }
            )
        }
    }

    /**
     * 维修统计详情
     */
    fun checkProcessRepairStatsDetail(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,carType:String?) {

        // The success handler is the block returned by setRepairStatsDetail; the failure handler
        // is an inline lambda.
        launch {
            val bean = withContext(Dispatchers.IO) { checkProcessRepairStatsDetailRequest(groupBy,time,deptId,vehicleId,userId,repairDept,carType) }
            executeResponse(bean,
               setRepairStatsDetail(bean)
            , {
                checkProcessRepairStatsDetailError(bean)
            })
        }
    }

    /**
     * 轮胎统计详情
     */
    fun checkProcessTyreStatsDetail(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,carType:String?) {

        // carType narrows the query next to the repair filters; the result lands on
        // mTyreStatsDetailDataBean.
        launch {
            val bean = withContext(Dispatchers.IO) { checkProcessTyreStatsDetailFlowResponse(groupBy,time,deptId,vehicleId,userId,repairDept,carType) }
            executeResponse(bean, {
               checkProcessTyreStatsDetailSetData(bean)
            }, {
                checkProcessTyreStatsDetailError(bean)
            })
        }
    }

    /**
     * 加油统计详情（分页）
     */
    fun checkProcessFuelStatsDetail(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,size:Int,current:Int) {

        // size and current select the page; the other filters follow the repair statistics set.
        launch {
            val bean = withContext(Dispatchers.IO) { fetchFuelStatsDetail(groupBy,time,deptId,vehicleId,userId,repairDept,size,current) }
            executeResponse(bean, {
               setFuelStatsDetail(bean)
            }, {
                setFuelStatsDetailError(bean)
            })
        }
    }

    /**
     * Every file is added under the same form key with its own file name and the media type
     * image/png, whatever its real format. With an empty list, OkHttp's build() throws
     * IllegalStateException, since a multipart body needs at least one part.
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        var builder = MultipartBody.Builder()

        for (file in fileList) {
            builder.addFormDataPart(
                key,
                file.name,
                RequestBody.create(
                    MediaType.parse("image/png"),
                    file
                )
            )
        }
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM)

        return builder.build()
    }

    /**
     * Serializes the whole map with Gson, nested maps included. Example: flag "ok" and variables
     * {a=1} become one JSON object with both keys, sent as application/json.
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        val json = Gson().toJson(params)
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
    }


    /**
     * Wraps the tyre main data for mapInitValues1; both checkProcessMain and checkProcessMainNoCar
     * build it.
     */
    data class Container1(
        var resultdata: TyreMainData
    )

    /**
     * Holds the need-do, sent and done results of checkProcessMsg in that order.
     */
    data class Container7(
        var resultNeedDo: InspectNeedDoBean,
        var resultSend: InspectNeedDoBean,
        var resultDone: InspectNeedDoBean
    )

    /**
     * Pairs the vehicle tyre archives with the tyre main data for mapInitValues11, built by
     * processMainDriver.
     */
    data class Container11(
        var resultdataVehicle: TyreData,
        var resultdata: TyreMainData
    )

    /**
     * Holds the "tyreMaintenanceMode" dictionary and the vehicle check result from
     * getAllMapValuesAndFlowParams.
     */
    data class Container(
        var resultXiangmu: List<Dictionary>,
        var mSecurityChepaiBean: MyFragVehicleBean
    )

    /**
     * Pairs the tyre detail with its process-flow detail, built by checkProess.
     */
    data class Container2(
        var categoryGet4: TyreDetailData,
        var categoryLiuchengData: InspectLiuchengData2
    )

    /**
     * Wraps a list for mapInitValues3.
     */
    data class Container3(
        var mData: List<InspectTJFXDDBean>
)

    /**
     * Wraps a list for mapInitValues5.
     */
    data class Container5(
        var mData: List<TyreTJFXBean>
    )

    /**
     * Container6 wraps the parts statistics for mapInitValues6; Container9 wraps repair statistics
     * for mapInitValues9.
     */
    data class Container6(var mData: List<PartsStatsData>)
    data class Container9(var mData: List<RepairStatsData>)

    /**
     * Keeps the fuel stats list together with the statistics way it belongs to.
     */
    data class FuelStatsDataAndType(
        var mFuelStatsDataNew: List<FuelStatsDataNew>,
        var mFuelStatWayBean: FuelStatWayBean
    )

    /**
     * Body of the completion request in controlWithProgress; every field defaults to an empty
     * string, and that method never sets comment.
     */
    data class CompleteOrReturnRequestBody(
        var taskId: String = "",
        var processInstanceId: String = "",
        var comment: String = "",
        var flag: String = ""
    )
}

/**
 * Failure handler for checkDe; posts the error description.
 */
internal fun TyreViewModel.checkDeError(resultDetails: LuYunResponse<StockDe>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Passes the three filters straight to repository.checkDe; checkDe calls it inside
 * withContext(Dispatchers.IO).
 */
internal suspend fun TyreViewModel.checkDeRequest(processId: String, kind: String, time: String): LuYunResponse<StockDe> = repository.checkDe(
    processId, kind, time
)

/**
 * Success handler for checkDe.
 */
internal fun TyreViewModel.checkDeSuccess(resultDetails: LuYunResponse<StockDe>) {
    mStockDe.value = resultDetails.data
}

internal fun TyreViewModel.checkDeaError(resultDetails: LuYunResponse<Dea>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Passes processId to repository.checkDea.
 */
internal suspend fun TyreViewModel.checkDeaRequest(processId: String): LuYunResponse<Dea> = repository.checkDea(
    processId
)

/**
 * Success handler for checkDea; shares mStockDea with checkDeaTkjlSuccess.
 */
internal fun TyreViewModel.checkDeaSuccess(resultDetails: LuYunResponse<Dea>) {
    mStockDea.value = resultDetails.data
}

internal fun TyreViewModel.checkDeaTkjlError(resultDetails: LuYunResponse<Dea>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Passes processId to repository.checkDeaTkjl; the result type is the same Dea as checkDeaRequest.
 */
internal suspend fun TyreViewModel.checkDeaTkjlRequest(processId: String): LuYunResponse<Dea> = repository.checkDeaTkjl(
    processId
)

/**
 * Success handler for checkDeaTkjl; writes the same field as checkDeaSuccess.
 */
internal fun TyreViewModel.checkDeaTkjlSuccess(resultDetails: LuYunResponse<Dea>) {
    mStockDea.value = resultDetails.data
}

internal fun TyreViewModel.checkDetailsListError(resultDetails: LuYunResponse<StockList>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Passes the eight filters in the same order to repository.checkDetailsList.
 */
internal suspend fun TyreViewModel.checkDetailsListResultDetails(time: String, partsType: String, kind: String, size: Int, current: Int, typeSe: String, typeTh: String, keyWord: String): LuYunResponse<StockList> {
    return repository.checkDetailsList(
        time, partsType, kind, size, current, typeSe, typeTh, keyWord
    )
}

/**
 * Success handler for checkDetailsList.
 */
internal fun TyreViewModel.checkDetailsListSuccess(resultDetails: LuYunResponse<StockList>) {
    mStrockDetails.value = resultDetails.data
}

/**
 * Lower section of one stock count, looked up by the same id as checkKcpdDetailsResultDetails.
 */
internal suspend fun TyreViewModel.checkKcpdDetailsBottomResultDetails(id: String): LuYunResponse<KcpdDetailsBottomBean> {
    return repository.checkKcpdDetailsBottom(id)
}

internal suspend fun TyreViewModel.checkKcpdDetailsResultDetails(id: String): LuYunResponse<KcpdDetailsBean> {
    return repository.checkKcpdDetails(id)
}

/**
 * No arguments; the result feeds kcpdMainUpdate or kcpdErrorUpdate.
 */
internal suspend fun TyreViewModel.checkKcpdResultDetails(): LuYunResponse<KcpdMainBean> {
    return repository.checkKcpd()
}

/**
 * Uses repository.checkListTwo, the same call as checkListTwoDetails; the two differ only in the
 * field their success handler writes.
 */
internal suspend fun TyreViewModel.checkListThreeDetails(parentId: String): LuYunResponse<List<StockTWOList>> {
    return repository.checkListTwo(parentId)
}

internal fun TyreViewModel.checkListThreeError(resultDetails: LuYunResponse<List<StockTWOList>>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Success handler for checkListTwo.
 */
internal fun TyreViewModel.checkListTwoData(resultDetails: LuYunResponse<List<StockTWOList>>) {
    mStrockTwo.value= resultDetails.data
}

/**
 * Passes parentId to repository.checkListTwo.
 */
internal suspend fun TyreViewModel.checkListTwoDetails(parentId: String): LuYunResponse<List<StockTWOList>> {
    return repository.checkListTwo(parentId)
}

internal fun TyreViewModel.checkListTwoError(resultDetails: LuYunResponse<List<StockTWOList>>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Success handler for checkOtherCostStats.
 */
internal fun TyreViewModel.checkOtherCostStatsData(flowResponse: LuYunResponse<OtherCostStatBean>) {
    mOhterCostStat.value = flowResponse.data
}

internal fun TyreViewModel.checkOtherCostStatsError(flowResponse: LuYunResponse<OtherCostStatBean>) {
    errMsg.value = flowResponse.error_description
}

/**
 * time is required, the other filters may be null.
 */
internal suspend fun TyreViewModel.checkOtherCostStatsFlow(time: String, deptId: String?, vehicleId: String?, userId: String?): LuYunResponse<OtherCostStatBean> {
    return repository.checkOtherCostStats(time, deptId, vehicleId, userId)
}

/**
 * Success handler for checkPjlyList.
 */
internal fun TyreViewModel.checkPjlyListData(resultDetails: LuYunResponse<PjthData>) {
    mPjthData.value = resultDetails.data
}

internal fun TyreViewModel.checkPjlyListError(resultDetails: LuYunResponse<PjthData>) {
    errMsg.value = resultDetails.error_description
}

internal fun TyreViewModel.checkProcessRepairStatsDetailError(flowResponse: LuYunResponse<RepairStatsDetailDataBean>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Passes all seven filters in order to repository.checkProcessRepairStatsDetail.
 */
internal suspend fun TyreViewModel.checkProcessRepairStatsDetailRequest(groupBy: String, time: String, deptId: String?, vehicleId: String?, userId: String?, repairDept: String?, carType: String?): LuYunResponse<RepairStatsDetailDataBean> {
    return repository.checkProcessRepairStatsDetail(groupBy,time,deptId,vehicleId,userId,repairDept,carType)
}

/**
 * Success handler for checkProcessRepairTJFXNew; the out projection lets the response carry any
 * subtype list.
 */
internal fun TyreViewModel.checkProcessRepairTjfxNewData(flowResponse: LuYunResponse<out List<RepairStatsDataNew>>) {
    mRepairStatsDataNew.value = flowResponse.data
}

internal fun TyreViewModel.checkProcessRepairTjfxNewError(flowResponse: LuYunResponse<out List<RepairStatsDataNew>>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Passes the six filters in order to repository.checkProcessRepairTJFXNew.
 */
internal suspend fun TyreViewModel.checkProcessRepairTjfxNewRequest(groupBy: String, time: String, deptId: String?, vehicleId: String?, userId: String?, repairDept: String?): LuYunResponse<out List<RepairStatsDataNew>> {
    return repository.checkProcessRepairTJFXNew(groupBy,time,deptId,vehicleId,userId,repairDept)
}

/**
 * Success handler for checkProcessSalaryDetail.
 */
internal fun TyreViewModel.checkProcessSalaryDetailData(flowResponse: LuYunResponse<MySalaryDayData>) {
    mSalaryDetailData.value = flowResponse.data
}

internal fun TyreViewModel.checkProcessSalaryDetailError(flowResponse: LuYunResponse<MySalaryDayData>) {
    errMsg.value = flowResponse.error_description
}

/**
 * driverId may be null and is passed unchanged.
 */
internal suspend fun TyreViewModel.checkProcessSalaryDetailRequest(time: String, driverId: String?): LuYunResponse<MySalaryDayData> {
    return repository.checkProcessSalaryDetail(time,driverId)
}

/**
 * Success handler for checkProcessSalaryTJFX.
 */
internal fun TyreViewModel.checkProcessSalaryTjfxData(flowResponse: LuYunResponse<out List<SalaryStatsData>>) {
    mSalaryStatsData.value = flowResponse.data
}

/** 检查车辆办理流程 */
internal suspend fun TyreViewModel.checkProcessVehicleRequest(vehicleId: String?): LuYunResponse<MyFragVehicleBean> {
    // vehicleId may be null and goes unchanged to the inspection repository.
    return repositoryInspect.checkProcessVehicleMsg(vehicleId)
}

/**
 * The dictionary key is fixed, so the list always belongs to "tyreMaintenanceMode".
 */
internal suspend fun TyreViewModel.dictionaryMapRequest(): LuYunResponse<out List<Dictionary>> {
    return repositorySecurity.dictionaryMap("tyreMaintenanceMode")
}

/**
 * Passes the eight arguments in order; size and current select the page.
 */
internal suspend fun TyreViewModel.fetchFuelStatsDetail(groupBy: String, time: String, deptId: String?, vehicleId: String?, userId: String?, repairDept: String?, size: Int, current: Int): LuYunResponse<FuelStatsDetailDataBean> {
    return repository.checkProcessFuelStatsDetail(
        groupBy, time, deptId, vehicleId,
        userId, repairDept, size, current
    )
}

/**
 * Accepts a null vehicleId, although checkPjlyList always passes a non-null one.
 */
internal suspend fun TyreViewModel.fetchPjlyDetails(size: Int, current: Int, vehicleId: String?): LuYunResponse<PjthData> {
    return repository.checkPjlyList(size, current, vehicleId)
}

/**
 * Served by the inspection repository; category is passed unchanged.
 */
internal suspend fun TyreViewModel.fetchProcessBadge(category: String): LuYunResponse<out List<ClaimCategoryCount>> {
    return repositoryInspect.checkProcessBadge(category)
}

/**
 * Failure handler for getAllMapValuesAndFlowParams, which receives only the vehicle response.
 */
internal fun TyreViewModel.getAllMapErrorUpdate(finallyResponse: LuYunResponse<MyFragVehicleBean>) {
    errMsg.value = finallyResponse.error_description
}

/**
 * Declared suspend although it only assigns a field; this works because executeResponse's handlers
 * are suspend blocks, as the suspend CoroutineScope.() -> Unit values passed to it elsewhere show.
 */
internal suspend fun TyreViewModel.kcpdDetailsBottomErrorUpdate(resultDetails: LuYunResponse<KcpdDetailsBottomBean>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Success handler for checkKcpdDetailsBottom.
 */
internal suspend fun TyreViewModel.kcpdDetailsBottomUpdate(resultDetails: LuYunResponse<KcpdDetailsBottomBean>) {
    mKcpdDetailsBottomBean.value = resultDetails.data
}

internal suspend fun TyreViewModel.kcpdDetailsErrorUpdate(resultDetails: LuYunResponse<KcpdDetailsBean>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Success handler for checkKcpdDetails.
 */
internal suspend fun TyreViewModel.kcpdDetailsUpdate(resultDetails: LuYunResponse<KcpdDetailsBean>) {
    mKcpdDetailsBean.value = resultDetails.data
}

internal suspend fun TyreViewModel.kcpdErrorUpdate(resultDetails: LuYunResponse<KcpdMainBean>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Success handler for checkKcpd.
 */
internal suspend fun TyreViewModel.kcpdMainUpdate(resultDetails: LuYunResponse<KcpdMainBean>) {
    mKcpdMain.value = resultDetails.data
}

internal fun TyreViewModel.outKcpdSetErrorUpdate(resultDetails: LuYunResponse<out Any>) {
    errMsg.value = resultDetails.error_description
}

/**
 * No arguments; the result type is left as out Any, so callers get untyped data.
 */
internal suspend fun TyreViewModel.outKcpdSetRequest(): LuYunResponse<out Any> {
    return repository.outKcpdSet()
}

/**
 * Success handler for outKcpdSet.
 */
internal fun TyreViewModel.outKcpdSetSuccessUpdate(resultDetails: LuYunResponse<out Any>) {
    mOutKcpdSet.value = resultDetails.data
}

internal fun TyreViewModel.setBadgeError(result: LuYunResponse<out List<ClaimCategoryCount>>) {
    errMsg.value = result.error_description
}

/**
 * Receives the raw response rather than a container and publishes its list on mBadgeBean.
 */
internal fun TyreViewModel.setBadgeValue(result: LuYunResponse<out List<ClaimCategoryCount>>) {
    mBadgeBean.value = result.data
}

/**
 * Takes the already combined container, not a response, so the data of both fuel requests is
 * published together.
 */
internal fun TyreViewModel.setFuelStatsDataNew(container: TyreViewModel.FuelStatsDataAndType) {
    mFuelStatsDataNew.value = container
}

/**
 * Success handler for checkProcessFuelStatsDetail.
 */
internal fun TyreViewModel.setFuelStatsDetail(flowResponse: LuYunResponse<FuelStatsDetailDataBean>) {
    mFuelStatsDetailDataBean.value = flowResponse.data
}

internal fun TyreViewModel.setFuelStatsDetailError(flowResponse: LuYunResponse<FuelStatsDetailDataBean>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Posts error rather than error_description; it receives whichever of the two fuel responses was
 * chosen to decide.
 */
internal fun TyreViewModel.setFuelTJFXNewError(finallyResponse: LuYunResponse<out Any>) {
    errMsg.value = finallyResponse.error
}

/**
 * Takes the already built SpecialExcelData, which may be null, rather than a response.
 */
internal fun TyreViewModel.onSpecialExcelLoaded(data: SpecialExcelData?) {
    mSpecialExcelData.value = data
}

/**
 * Fetched before the statistics in specialExpensesStatsRequest; only its success flag and msg are
 * read there.
 */
internal suspend fun TyreViewModel.specialExpenseTypeResponse(): LuYunResponse<out List<SpecialExpenseTypeData>> {
    return repository.specialExpenseType()
}

/**
 * Failure handler for the statistics response in specialExpensesStatsRequest.
 */
internal fun TyreViewModel.onSpecialExpensesError(statsResponse: LuYunResponse<SpecialExpensesStats>) {
    errMsg.value = statsResponse.error_description
}

/**
 * The third of the three requests in checkProcessMsg.
 */
suspend fun TyreViewModel.checkProcessDoneResult(queryParams: String) = repository.checkProcessDone(queryParams)

/**
 * Follow-up request for a driver without a known vehicle: the vehicle id comes from the plate
 * lookup's data, and the department is sent as an empty string.
 */
suspend fun TyreViewModel.checkProcessMainDriverFollowUpType(
    type:String,
    it:LuYunResponse<SecurityChepaiBean>):
        LuYunResponse<TyreMainData> {

       return  repository.checkProcessMain(type,"",it.data.vehicleId)
}

/**
 * Both ids may be null and are passed unchanged.
 */
suspend fun TyreViewModel.checkProcessMainNew(type: String, deptId: String?, vehicleId: String?) =
    repository.checkProcessMain_New(type, deptId, vehicleId)

/**
 * userId may be null here, although checkProcessMainNoCar always passes a non-null one.
 */
suspend fun TyreViewModel.checkProcessMainNoCarResultNeedDo(type: String, userId: String?) = repository.checkProcessMainNoCar(type, userId)

/**
 * The first of the three requests in checkProcessMsg.
 */
suspend fun TyreViewModel.checkProcessNeedDoResult(queryParams: String) =
    repository.checkProcessNeedDo(queryParams)

/**
 * The second of the three requests in checkProcessMsg.
 */
suspend fun TyreViewModel.checkProcessSendResult(queryParams: String) =
    repository.checkProcessSend(queryParams)

/**
 * Loads the tyre archives for the vehicle found by the plate lookup, reading its vehicleId from
 * the lookup's data.
 */
suspend fun TyreViewModel.checkProcessMainDriverFollowUp(it:LuYunResponse<SecurityChepaiBean>)
: LuYunResponse<TyreData> {

       return  repository.checkProcessTirevehiclearchives(it.data.vehicleId)
}

/**
 * Served by mMyFragRepository, the only use of that repository in this code.
 */
suspend fun TyreViewModel.checkProcessType()=
    mMyFragRepository.checkFuelStatWay()

/**
 * Detail part of checkProess, looked up by id.
 */
suspend fun TyreViewModel.checkProessResultDetails(id: String): LuYunResponse<TyreDetailData> {
    return repository.checkProcessDetail(id)
}

/**
 * Process-flow part of checkProess, looked up by processInstanceId through the inspection
 * repository.
 */
suspend fun TyreViewModel.checkProessResultDetailsLiu(processInstanceId: String): LuYunResponse<InspectLiuchengData2> {
    return repositoryInspect.checkProcessDetailsLiu2(processInstanceId)
}

suspend fun TyreViewModel.checkTopListFlowResponse():LuYunResponse<List<SalaryTopData>>{
    return repository.checkTopList()
}

/**
 * The body is whatever JSON checkUpData received, sent unchanged.
 */
suspend fun TyreViewModel.checkUpDataResult(body: RequestBody): LuYunResponse<Any> {
    return repository.checkUpData(body)
}

suspend fun TyreViewModel.checkUserListResult(): LuYunResponse<DataUserList> {
    return repository.checkUserList()
}

/**
 * Passes classificationId unchanged to repository.checkProcessStock.
 */
internal suspend fun TyreViewModel.fetchFuelStock(classificationId: String): LuYunResponse<FuelStockData> =
    repository.checkProcessStock(classificationId)

/**
 * size is the page length and current the page index.
 */
suspend fun TyreViewModel.fetchKcpdHistory(size: Int, current: Int): LuYunResponse<KcpdHistoryBean> {
    return repository.checkKcpdHistoryList(size, current)
}

suspend fun TyreViewModel.fetchKcpdSet(): LuYunResponse<out List<KcpdSetBean>> {
    return repository.checkKcpdSet()
}

/**
 * Passes the four arguments in the same order to repository.checkKcyjList.
 */
suspend fun TyreViewModel.fetchKcyj(
    classificationName: String,
    classification: String,
    size: Int,
    current: Int
): LuYunResponse<KcyjBean> {
    return repository.checkKcyjList(
        classificationName,
        classification,
        size,
        current
    )
}

/**
 * The parameter names differ from the caller's: checkProcessSalaryTJFX passes deptId and driverId
 * into departmentId and salaryPersonalSched.
 */
internal suspend fun TyreViewModel.fetchSalaryTjfx(
    time: String,
    departmentId: String,
    salaryPersonalSched: String,
    salaryGroupId: String?
): LuYunResponse<List<SalaryStatsData>> = repository.checkProcessSalaryTJFX(
    time,
    departmentId,
    salaryPersonalSched,
    salaryGroupId
)

/**
 * Three arguments by position; checkProcessSalaryTJFX_Admin passes its driverId as the third.
 */
internal suspend fun TyreViewModel.fetchSalaryTjfxAdmin(
    time: String,
    departmentId: String,
    salaryGroupId: String?
): LuYunResponse<List<SalaryStatsData_Admin>> = repository.checkProcessSalaryTJFX_Admin(
    time,
    departmentId,
    salaryGroupId
)

/**
 * The single time filter goes to repository.checkStockList.
 */
suspend fun TyreViewModel.fetchStockList(time: String): LuYunResponse<List<StockBean>> {
    return repository.checkStockList(time)
}

/**
 * The page size is fixed at 20 and placed before page and time. Example: page 3 asks for rows 20
 * per page, third page, for the given time.
 */
suspend fun TyreViewModel.fetchStockPutPageApp(page: Int, time: String): LuYunResponse<StockPutBottom> {
    return repository.checkStockPutPageApp(20, page, time)
}

/**
 * exchange and page may be null; served by the security repository.
 */
suspend fun TyreViewModel.fetchTyreCollectList(exchange: String?,page:Int?,size:Int): LuYunResponse<TyreCollectData> =
    repositorySecurity.checkTyreCollectList(exchange,page,size)

/**
 * uId is already null when a business user was given, so the repository receives either the user
 * or the business user filter.
 */
suspend fun TyreViewModel.flowResponse(
    groupBy: String?,
    time: String?,
    deptId: String?,
    vehicleId: String?,
    uId: String?,
    unit: String?,
    businessUser: String?
): LuYunResponse<List<FuelStatsDataNew>> {
    return repository.checkProcessFuelTJFXNew(
        groupBy,
        time,
        deptId,
        vehicleId,
        uId,
        unit,
        businessUser
    )
}

/**
 * Failure handler for checkProcessMsg, for whichever of the three responses was chosen.
 */
fun TyreViewModel.publishInspectErrMsg(finallyResponse: LuYunResponse<InspectNeedDoBean>) {
    errMsg.value = finallyResponse.error_description
}

/**
 * Success handler for checkKcpdHistoryList.
 */
fun TyreViewModel.publishKcpdHistoryBean(resultDetails: LuYunResponse<KcpdHistoryBean>) {
    mKcpdHistoryBean.value = resultDetails.data
}

fun TyreViewModel.publishKcpdSet(resultDetails: LuYunResponse<out List<KcpdSetBean>>) {
    mKcpdSet.value = resultDetails.data
}

/**
 * Success handler for checkUpData.
 */
fun TyreViewModel.publishKcpdUpData(resultDetails : LuYunResponse<Any>){
    mKcpdUpData.value = resultDetails.data
}

fun TyreViewModel.publishKcpdUpError(resultDetails : LuYunResponse<Any>){
    errMsg.value = resultDetails.error_description
}

/**
 * Success handler for checkUserList.
 */
fun TyreViewModel.publishKcpdUserList(resultDetails : LuYunResponse<DataUserList>){
    mKcpdUserList.value = resultDetails.data
}

fun TyreViewModel.publishKcpdUserListError(resultDetails : LuYunResponse<DataUserList>){
    errMsg.value = resultDetails.error_description
}

/**
 * Success handler for checkKcyjList.
 */
fun TyreViewModel.publishKcyj(resultDetails: LuYunResponse<KcyjBean>) {
    mStrockKcyj.value = resultDetails.data
}

/**
 * Success handler for checkProcessPartsTJFX, taking the container built before the success check.
 */
fun TyreViewModel.publishMapInitValues6(map: TyreViewModel.Container6) {
    mapInitValues6.value = map
}

/**
 * Success handler for checkProcessMsg.
 */
fun TyreViewModel.publishMapInitValues7(map: TyreViewModel.Container7) {
    mapInitValues7.value = map
}

/**
 * Success handler for checkListThree.
 */
fun TyreViewModel.publishStrockThree(resultDetails: LuYunResponse<out List<StockTWOList>>) {
    mStrockThree.value = resultDetails.data
}

/**
 * Success handler for checkTyreCollectList.
 */
fun TyreViewModel.publishTyreCollectData(result: LuYunResponse<TyreCollectData>){
    mTyreCollectData.value =result.data
}

fun TyreViewModel.publishTyreCollectError(result: LuYunResponse<TyreCollectData>){
    errMsg.value = result.error_description
}

fun TyreViewModel.publishTyreErrMsgNew(result: LuYunResponse<TyreHomeBeanNew>) {
    errMsg.value = result.error_description
}

/**
 * Success handler for checkProcessMain_New.
 */
fun TyreViewModel.publishTyreMainDataNew(result: LuYunResponse<TyreHomeBeanNew>) {
    mTyreMainData_New.value = result.data
}

/**
 * Passes all three arguments to repository.checkProcessMain; deptId is sent as given, unlike the
 * driver paths, which send an empty string.
 */
suspend fun TyreViewModel.resultNeedDo(
   type:String?,
    deptId:String?,
    vehicleId:String?
): LuYunResponse<TyreMainData> {

       return  repository.checkProcessMain(type,deptId,vehicleId)
}

/**
 * Failure handler for checkProcessMain.
 */
fun TyreViewModel.setErrMsg(it:LuYunResponse<TyreMainData>){
    errMsg.value = it.error_description
}

/**
 * Success handler for checkProcessStock.
 */
internal fun TyreViewModel.setFuelStockData(result: LuYunResponse<FuelStockData>) {
    mFuelStockData.value = result.data
}

internal fun TyreViewModel.setFuelStockError(result: LuYunResponse<FuelStockData>) {
    errMsg.value = result.error_description
}

/**
 * Success handler for checkProcessMain; writes the same field as checkProcessMainNoCarContainer.
 */
fun TyreViewModel.setMapInitValues(it: TyreViewModel.Container1){
    mapInitValues1.value=it
}

/**
 * Success handler for checkProcessSalaryTJFX_Admin.
 */
internal fun TyreViewModel.setSalaryTjfxAdminData(flowResponse: LuYunResponse<List<SalaryStatsData_Admin>>) {
    mSalaryStatsData_Admin.value = flowResponse.data
}

internal fun TyreViewModel.setSalaryTjfxAdminError(flowResponse: LuYunResponse<List<SalaryStatsData_Admin>>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Used as the failure handler of checkProcessSalaryTJFX; it posts the error description, not data.
 */
internal fun TyreViewModel.setSalaryTjfxData(flowResponse: LuYunResponse<List<SalaryStatsData>>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Success handler for checkStockList.
 */
fun TyreViewModel.setStockList(flowResponse: LuYunResponse<List<StockBean>>) {
    mStock.value = flowResponse.data
}

fun TyreViewModel.setStockListError(flowResponse: LuYunResponse<List<StockBean>>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Success handler for checkStockPutPageApp.
 */
fun TyreViewModel.setStockPutBottom(flowResponse: LuYunResponse<StockPutBottom>) {
    mStockPutBottom.value = flowResponse.data
}

fun TyreViewModel.setStockPutBottomError(flowResponse: LuYunResponse<StockPutBottom>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Success handler for checkStockStatisticsApp.
 */
fun TyreViewModel.setStockStatisticsApp(flowResponse: LuYunResponse<StockPutData>) {
    mStockPutData.value = flowResponse.data
}

/**
 * Success handler for checkProcessTirevehiclearchives.
 */
internal fun TyreViewModel.setTyreData(result: LuYunResponse<TyreData>) {
    mTyreData.value = result.data
}

/**
 * Posts error rather than error_description.
 */
internal fun TyreViewModel.setTyreError(result: LuYunResponse<TyreData>) {
    errMsg.value = result.error
}

fun TyreViewModel.showKcpdHistoryError(resultDetails: LuYunResponse<KcpdHistoryBean>) {
    errMsg.value = resultDetails.error_description
}

fun TyreViewModel.showKcpdSetError(resultDetails: LuYunResponse<out List<KcpdSetBean>>) {
    errMsg.value = resultDetails.error_description
}

fun TyreViewModel.showKcyjError(resultDetails: LuYunResponse<KcyjBean>) {
    errMsg.value = resultDetails.error_description
}

/**
 * Failure handler for checkProess, for whichever of the two responses was chosen.
 */
internal fun TyreViewModel.checkProcessError(finallyResponse: LuYunResponse<out Any>) {
    errMsg.value = finallyResponse.error_description
}

/**
 * Loads the vehicle archives and the tyre main data for a driver; with no vehicleId, the vehicle
 * is first found through a plate lookup by userId.
 */
suspend fun TyreViewModel.processMainDriver(vehicleId: String?, userId: String?, type: String) {
    var result: LuYunResponse<TyreData>
    var resultNeedDo: LuYunResponse<TyreMainData>
    // Precondition: when vehicleId is null, userId must not be null, or the !! below throws
    // NullPointerException.
    if (vehicleId == null) {
        val finallyResp = withContext(Dispatchers.IO) {
            repositoryInspect.checkProcessChepai(userId!!)
        }
        // Both follow-ups read the vehicle id from the plate lookup's data and run one after
        // another.
        result = withContext(Dispatchers.IO) {
            checkProcessMainDriverFollowUp(finallyResp)
        }
        resultNeedDo = withContext(Dispatchers.IO) {
            checkProcessMainDriverFollowUpType(type, finallyResp)
        }
    } else {
        // With a known vehicle the lookup is skipped; the department is sent as an empty string,
        // as on the plate path.
        result = withContext(Dispatchers.IO) {
            repository.checkProcessTirevehiclearchives(vehicleId)
        }
        resultNeedDo = withContext(Dispatchers.IO) {
            repository.checkProcessMain(type, "", vehicleId)
        }
    }
    LogUtils.d("----------$result")
    // Built from both responses before the choice below, so the container is published whichever
    // of them decides.
    var container = TyreViewModel.Container11(result.data, resultNeedDo.data)
    // Report the first response unless only it carries an error
    val finallyResponse = if (TextUtils.isEmpty(result.error) || !TextUtils.isEmpty(resultNeedDo.error)) {
        result
    } else {
        resultNeedDo
    }
    // Example: result.error is empty, so result decides; result.error "E1" and resultNeedDo.error
    // "E2" also pick result; result.error "E1" with an empty resultNeedDo.error picks resultNeedDo
    // and publishes the container.
    executeResponse(
        finallyResponse,
        { mapInitValues11.value = container },
        { errMsg.value = finallyResponse.error_description }
    )
}

/**
 * Success handler for checkProcessMainNoCar; shares mapInitValues1 with setMapInitValues.
 */
fun TyreViewModel.checkProcessMainNoCarContainer(container: TyreViewModel.Container1) {
    mapInitValues1.value = container
}

/**
 * Failure handler for checkProcessMainNoCar.
 */
fun TyreViewModel.checkProcessMainNoCarError(finallyResponse: LuYunResponse<TyreMainData>) {
    errMsg.value = finallyResponse.error_description
}

/**
 * Success handler for checkProess.
 */
internal fun TyreViewModel.checkProcessSetContainer(container: TyreViewModel.Container2) {
    mapInitValues2.value = container
}

/**
 * vehicleId may be null and goes unchanged to the tyre repository.
 */
internal suspend inline fun TyreViewModel.checkProcessTirevehiclearchivesResult(vehicleId: String?) = repository.checkProcessTirevehiclearchives(vehicleId)

internal fun TyreViewModel.checkProcessTyreStatsDetailError(flowResponse:LuYunResponse<TyreStatsDetailDataBean>){
    errMsg.value = flowResponse.error_description
}

/**
 * All seven filters are passed in order; the return type comes from the repository call.
 */
internal suspend inline fun TyreViewModel.checkProcessTyreStatsDetailFlowResponse(groupBy:String?,time:String?,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,carType:String?)=
    repository.checkProcessTyreStatsDetail(groupBy,time,deptId,vehicleId,userId,repairDept,carType)

/**
 * Success handler for checkProcessTyreStatsDetail.
 */
internal fun TyreViewModel.checkProcessTyreStatsDetailSetData(flowResponse:LuYunResponse<TyreStatsDetailDataBean>){
    mTyreStatsDetailDataBean.value = flowResponse.data
}

internal fun TyreViewModel.checkProcessTyrerTJFXNewError(flowResponse:LuYunResponse<List<TyreStatsDataNew>>){
    errMsg.value = flowResponse.error_description
}

/**
 * Same six filters as the repair statistics, served by repository.checkProcessTyrerTJFXNew.
 */
internal suspend inline fun TyreViewModel.checkProcessTyrerTJFXNewFlowResponse(
    groupBy:String?,time:String?,
    deptId:String?,vehicleId:String?,
    userId:String?,
    repairDept:String?
)=repository.checkProcessTyrerTJFXNew(groupBy,time,deptId,vehicleId,userId,repairDept)

/**
 * Success handler for checkProcessTyrerTJFXNew.
 */
internal fun TyreViewModel.checkProcessTyrerTJFXNewSetData(flowResponse:LuYunResponse<List<TyreStatsDataNew>>){
    mTyreStatsDataNew.value = flowResponse.data
}

/**
 * 上传
 */
suspend fun TyreViewModel.upListDetails(requestBody: RequestBody): LuYunResponse<Any> {
    // Sends the JSON body built in upList unchanged.
    return repository.upList(requestBody)
}

fun TyreViewModel.upListError(resultDetails: LuYunResponse<Any>) {
    errMsg.value = resultDetails.error_description
}

/**
 * 上传结果
 */
fun TyreViewModel.upListSuccess(resultDetails: LuYunResponse<Any>) {
    // Publishes whatever data the server returned; the type is Any, so observers must cast it.
    mUpListData.value = resultDetails.data
}

fun TyreViewModel.uploadFileError(finallyResponse: LuYunResponse<List<UploadFileData>>) {
    errMsg.value = finallyResponse.error_description
}

/**
 * 上传文件成功
 */
fun TyreViewModel.uploadFileSuccess(finallyResponse: LuYunResponse<List<UploadFileData>>) {
    // Success handler for uploadFile.
    uploadAction.value = finallyResponse.data
}

/**
 * Failure handler for controlWithProgress; it accepts any response type.
 */
suspend fun TyreViewModel.controlWithProgressFailure(finallyResponse: LuYunResponse<*>) {
    errMsg.value = finallyResponse.error_description
}

/**
 * Shares the inspection repository's completeOrReturnback with controlWithProgressSubmitRequest;
 * only the body differs.
 */
suspend fun TyreViewModel.controlWithProgressRequest(requestBody: RequestBody)=repositoryInspect.completeOrReturnback(requestBody)

/**
 * Failure handler for controlWithProgressSubmit; posts error, not error_description.
 */
suspend fun TyreViewModel.controlWithProgressSubmitFailure(finallyResponse: LuYunResponse<*>) {
    errMsg.value = finallyResponse.error
}

/**
 * Serializes the map here, inside the caller's IO block, before sending it to the same endpoint as
 * controlWithProgressRequest.
 */
suspend fun TyreViewModel.controlWithProgressSubmitRequest(map:HashMap<String, Any>)=repositoryInspect.completeOrReturnback(mapToRequestBody2(map))

/**
 * Success handler for controlWithProgressSubmit; writes the same field as
 * controlWithProgressSuccess.
 */
suspend fun TyreViewModel.controlWithProgressSubmitSuccess(finallyResponse: LuYunResponse<*>) {
    controlProgressAction.value = finallyResponse.data
}

/**
 * Success handler for controlWithProgress; shares controlProgressAction with the submit path.
 */
suspend fun TyreViewModel.controlWithProgressSuccess(finallyResponse: LuYunResponse<*>) {
    controlProgressAction.value = finallyResponse.data
}

// Loads the parts statistics from the tyre repository.
internal fun TyreViewModel.fetchPartsTJFX(
    time: String,
    deptId: String?,
    vehicleId: String?,
    userId: String?
): suspend CoroutineScope.() -> LuYunResponse<List<PartsStatsData>> = {
        repository.checkProcessPartsTJFX(time,deptId,vehicleId,userId)
}

// Loads one page of the daily parts statistics from the tyre repository.
internal fun TyreViewModel.fetchPartsTJFXDay(
    time: String,
    deptId: String?,
    vehicleId: String?,
    userId: String?,
    size: Int,
    current: Int,
    carType: String?
): suspend CoroutineScope.() -> LuYunResponse<PartsStatsDayData> = {
        repository.checkProcessPartsTJFXDay(time,deptId,vehicleId,userId,size,current,carType)
}

// Loads the vehicle list from the security repository.
internal fun TyreViewModel.fetchVehicleList(
    name: String?,
    deptId: String?
): suspend CoroutineScope.() -> LuYunResponse<List<Vel4>> = {
    repositorySecurity.checkProcessQueryVehicleList(name,deptId,null, null)
}

/**
 * Success handler for getAllMapValuesAndFlowParams, taking the container built before the success
 * check.
 */
suspend fun TyreViewModel.getAllMapValuesAndFlowParamsSuccess(container: TyreViewModel.Container) {
    mapInitValues.value = container
}

/**
 * Passes the four arguments in order to repository.checkStocklijList.
 */
internal suspend fun TyreViewModel.requestStockLyjlList(time: String, flag: String, size: Int, current: Int):
        LuYunResponse<LyjlBean> {
    return repository.checkStocklijList(time, flag, size, current)
}

/**
 * The single time filter goes to repository.checkStockStatisticsApp.
 */
internal suspend fun TyreViewModel.requestStockStatisticsApp(time: String): LuYunResponse<StockPutData> {
    return  repository.checkStockStatisticsApp(time)

}

/**
 * Passes the four arguments in order to repository.checkStockTKGLList.
 */
internal suspend fun TyreViewModel.requestStockTkjlList(time: String, type: String, size: Int, current: Int):
        LuYunResponse<TkjlBean> {
    return repository.checkStockTKGLList(time, type, size, current)
}

// Publishes the daily parts statistics of a successful response.
internal fun TyreViewModel.setPartsTJFXDayData(
    flowResponse: LuYunResponse<PartsStatsDayData>
): suspend CoroutineScope.() -> Unit = {
    mPartsStatsDayData.value = flowResponse.data
}

// Shows the error description of a failed daily parts statistics request.
internal fun TyreViewModel.setPartsTJFXDayError(
    flowResponse: LuYunResponse<PartsStatsDayData>
): suspend CoroutineScope.() -> Unit = {
    errMsg.value = flowResponse.error_description
}

// Shows the error description of a failed parts statistics request.
internal fun TyreViewModel.setPartsTJFXError(
    flowResponse: LuYunResponse<List<PartsStatsData>>
): suspend CoroutineScope.() -> Unit = {
    errMsg.value = flowResponse.error_description
}

// Publishes the repair statistics detail of a successful response.
internal fun TyreViewModel.setRepairStatsDetail(
    flowResponse: LuYunResponse<RepairStatsDetailDataBean>
): suspend CoroutineScope.() -> Unit = {
    mRepairStatsDetailDataBean.value = flowResponse.data
}

// Publishes the vehicle list of a successful response.
internal fun TyreViewModel.setVehicleList(
    result: LuYunResponse<List<Vel4>>
): suspend CoroutineScope.() -> Unit = {
    vehicleList.value = result.data
}

// Shows the error description of a failed vehicle list request.
internal fun TyreViewModel.setVehicleListError(
    result: LuYunResponse<List<Vel4>>
): suspend CoroutineScope.() -> Unit = {
    errMsg.value = result.error_description
}

/**
 * Success handler for checkTopList.
 */
internal suspend fun TyreViewModel.showSalaryTopData(flowResponse: LuYunResponse<List<SalaryTopData>>) {
    mSalaryTopData.value = flowResponse.data


}

/**
 * Failure handler for checkTopList.
 */
internal suspend fun TyreViewModel.showSalaryTopError(flowResponse: LuYunResponse<List<SalaryTopData>>) {
    errMsg.value = flowResponse.error_description

}

/**
 * Success handler for checkStocklijList.
 */
internal suspend fun TyreViewModel.showStockLyjlData(flowResponse: LuYunResponse<LyjlBean>) {
    mStocklyjl.value = flowResponse.data

}

internal suspend fun TyreViewModel.showStockLyjlError(flowResponse: LuYunResponse<LyjlBean>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Failure handler for checkStockStatisticsApp.
 */
internal suspend fun TyreViewModel.showStockStatisticsAppError(flowResponse: LuYunResponse<StockPutData>) {
    errMsg.value = flowResponse.error_description
}

/**
 * Success handler for checkStockTKGLList.
 */
internal suspend fun TyreViewModel.showStockTkjlData(flowResponse: LuYunResponse<TkjlBean>) {
    mStocktkjl.value = flowResponse.data

}

/**
 * Failure handler for checkStockTKGLList.
 */
internal suspend fun TyreViewModel.showStockTkjlError(flowResponse: LuYunResponse<TkjlBean>) {
    errMsg.value = flowResponse.error_description
}

/**
 * 获取特殊费用统计
 */
internal suspend fun TyreViewModel.specialExpensesStatsRequest(
    date: String,
    type: String,
    deptId: String?, vehicleId: String?, userId: String?
) {

    // Both bounds start as date itself and stay so unless Utils.firstAndLastDay returns at least
    // two entries.
    var startTime = date
    var endTime = date
    var dateArray = Utils.firstAndLastDay(date)
    // Only the first two entries are used when the array holds more.
    if (dateArray != null && dateArray.size > 1) {
        startTime = dateArray[0]
        endTime = dateArray[1]
    }

    // The type list is fetched first, then the statistics; both requests are always made, even
    // when the first one fails.
    val typeResponse = withContext(Dispatchers.IO) { specialExpenseTypeResponse() }
    val response = withContext(Dispatchers.IO) {
        repository.incomeSpecialFundsStats(startTime, endTime, deptId, vehicleId, userId, type)
    }
    // A failed type request wins: its msg is shown and the statistics are dropped even if they
    // succeeded. Both failure paths here post msg, not error_description.
    if (typeResponse.success) {
        if (response.success) {
            val specialExpensesStats = response.data
            /**
             * 表头
             */
            val headList = LinkedHashSet<String>()
            // When type is the literal "type", no header and no rows are built; only the
            // response's type list reaches SpecialExcelData.
            if (type != "type") {
                if (!specialExpensesStats.list.isNullOrEmpty()) {
                    // The header is the union of the keys of all rows in first-seen order.
                    // Example: rows {id, name, a, b} and {id, name, b, c, sort} give [a, b, c]
                    // after the removals below.
                    for (map in specialExpensesStats.list) {
                        headList.addAll(map.keys)
                    }
                    // The id, name, sort and incomeSubType keys describe a row rather than a value
                    // column, so they are removed from the header.
                    if (headList.contains("incomeSubType")) {
                        headList.remove("incomeSubType")
                    }
                    if (headList.contains("id")) {
                        headList.remove("id")
                    }
                    if (headList.contains("name")) {
                        headList.remove("name")
                    }
                    if (headList.contains("sort")) {
                        headList.remove("sort")
                    }
                }
            }
            /**
             * 数据
             */
            val specialExcels = ArrayList<SpecialExcel>()
            // Rows are built only under the same condition as the header, so every row lines up
            // with it.
            if (type != "type") {
                if (!specialExpensesStats.list.isNullOrEmpty()) {
                    for (map in specialExpensesStats.list) {
                        val specialExcel = SpecialExcel()
                        // name and id are copied only when Utils.isNotNull accepts them; otherwise
                        // the SpecialExcel keeps its own defaults.
                        if (Utils.isNotNull(map["name"])) {
                            specialExcel.name = map["name"].toString()
                        }
                        if (Utils.isNotNull(map["id"])) {
                            specialExcel.id = map["id"].toString()
                        }
                        val valueList = ArrayList<String>()
                        // One value per header column in header order; a column missing from this
                        // row is filled with "0" so the columns stay aligned.
                        headList.forEach { v ->
                            if (Utils.isNotNull(map[v])) {
                                valueList.add(map[v].toString())
                            } else {
                                valueList.add("0")
                            }
                        }

                        // Sums every value that parses as a Double; a value that does not parse is
                        // skipped after its stack trace is printed.
                        var valueNum = 0.0;
                        valueList.forEach {
                            try {
                                valueNum = valueNum + it.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The total is appended as the last entry, so each row holds one more
                        // value than the header. Example: header [a, b, c] and a row with a=1.5
                        // and c=2.5 gives ["1.5", "0", "2.5", "4.0"].
                        valueList.add(valueNum.toString())
                        specialExcel.valueList = valueList
                        specialExcels.add(specialExcel)

                    }
                }
            }
            // The response's type list is copied into a new mutable list, or stays null when the
            // response has none.
            val specialExcelData = SpecialExcelData(specialExpensesStats.type?.toMutableList(), specialExcels, headList)
            // The statistics response has already passed its success check, so this runs the
            // success branch and publishes the built data on mSpecialExcelData.
            executeResponse(response, {
                onSpecialExcelLoaded(specialExcelData)
            }, {
                onSpecialExpensesError(response)
            })
        } else {
            // Statistics failure while the type request succeeded: the statistics response's msg
            // is shown.
            errMsg.value = response.msg
        }
    } else {
        errMsg.value = typeResponse.msg
    }


}
