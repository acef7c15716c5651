/*
 * Declares the Retrofit HTTP endpoints the app calls for work statistics, contracts, vehicle
 * dispatch and receipts, approval flows, announcements, insurance, GPS tracks, payment returns and
 * file uploads. Retrofit builds the implementation from the annotations, and each suspend method
 * sends one request and decodes the reply into LuYunResponse of the declared type. Read calls pass
 * their filters as query parameters, and write calls send a RequestBody or multipart body that the
 * caller builds. The interface holds no state. Several endpoints are reached through more than one
 * method that differs only in parameters or in the type the reply is parsed into.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.datas.BackAndReturnData
import com.norverex.assistant.mp.data.datas.BakProcessDefinition
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.datas.BusinessBasicDetail
import com.norverex.assistant.mp.data.datas.BusinessBottomData
import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.datas.CategoryBean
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
import com.norverex.assistant.mp.data.datas.DepatchVehicleList
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.DispatchCarTeamDetail
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.DispatchCustomDetail
import com.norverex.assistant.mp.data.datas.DispatchList
import com.norverex.assistant.mp.data.datas.DispatchProjectProDetail
import com.norverex.assistant.mp.data.datas.DispatchVehicleHasBack
import com.norverex.assistant.mp.data.datas.DriverDetail
import com.norverex.assistant.mp.data.datas.DriverMainDetail
import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.datas.MoneyBackInsertTopData
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.datas.NewsData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.data.datas.SendCarDetailData
import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.datas.StringData
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.data.datas.VehicleMoneyBack
import com.norverex.assistant.mp.data.datas.VerifyManData
import com.norverex.assistant.mp.data.datas.WorkContractSend
import com.norverex.assistant.mp.data.datas.WorkContractVO
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit resolves a path that starts with "/" against the host root of the base URL, and a path
 * without it against the base URL's own path. Because of this, the few paths below that lack the
 * slash can reach a different URL if the base URL carries a path. Every method here is a suspend
 * function, so a non-2xx status surfaces as an HttpException rather than as a LuYunResponse.
 */
interface BusinessServiceApi {

    /**
     * workIncomeStats is shared with queryHomeStatsListDetail and queryDriverStatsListDetail.
     * Retrofit drops null query values, so queryHomeData("10", null, "2", null) requests
     * /blade-work/work/workIncomeStats?deptId=10&type=2. The Kotlin parameter dateType goes out
     * under the key "type".
     */
    @GET("/blade-work/work/workIncomeStats")
    suspend fun queryHomeData(@Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?, @Query("type") dateType: String?, @Query("driverId") driverId: String?):LuYunResponse<BusinessStatData>
    /**
     * Takes the same filters as queryHomeData plus "date", but calls the company-level workapp
     * endpoint; any null argument is left out of the URL.
     */
    @GET("/blade-work/workapp/workIncomeStatsCompany")
    suspend fun queryHomeDataNew(@Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?, @Query("type") dateType: String?, @Query("driverId") driverId: String?, @Query("date") date: String?):LuYunResponse<BusinessStatData>
    /**
     * Matches queryHomeData in path, query keys and reply type, so both methods produce identical
     * requests for identical arguments.
     */
    @GET("/blade-work/work/workIncomeStats")
    suspend fun queryHomeStatsListDetail(@Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?, @Query("type") dateType: String?, @Query("driverId") driverId: String?):LuYunResponse<BusinessStatData>

    /**
     * Returns a list of per-vehicle rows, and the time filter goes out as "time". The parameter
     * order here (time, type, deptId, vehicleId) differs from queryHomeData, so positional callers
     * must follow this signature.
     */
    @GET("/blade-work/work/incomeVehicleStats")
    suspend fun queryStatAllData(@Query("time") time: String?, @Query("type") type: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?):LuYunResponse<MutableList<BusinessStatsAllData>>

    /**
     * Uses the same endpoint as queryHomeData but sends only deptId and vehicleId, and parses the
     * reply as DriverMainDetail instead of BusinessStatData.
     */
    @GET("/blade-work/work/workIncomeStats")
    suspend fun queryDriverStatsListDetail(@Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?):LuYunResponse<DriverMainDetail>


    /**
     * Pages contracts with size and current sent as integers; a null status omits the filter so
     * the server applies its own default.
     */
    @GET("/blade-work/workcontract/listApp")
    suspend fun queryContactList(@Query("size") size:Int?, @Query("current") current:Int?,@Query("status") status: String?):LuYunResponse<ContractList>

    /**
     * Returns per-date return ("Bak") statistics for one contract, while queryContractDispatchData
     * below gives the dispatch-side dates for the same contractId.
     */
    @GET("/blade-work/workcontract/depatchVehicleBakDateStats")
    suspend fun queryContractDispatchBackData(@Query("contractId") contractId: String?):LuYunResponse<MutableList<ContractDispatchBackData>>

    @GET("/blade-work/workcontract/depatchVehicleDateStats")
    suspend fun queryContractDispatchData(@Query("contractId") contractId: String?):LuYunResponse<MutableList<ContractDispatchData>>


    /**
     * Filters the dispatch list only by contractId, with no paging keys, so page size is whatever
     * the server defaults to.
     */
    @GET("/blade-work/depatchvehicle/list")
    suspend fun getBussinessDepatchVehicleList(@Query("contractId") contractId: String?):LuYunResponse<DepatchVehicleList>

    /**
     * Same endpoint as queryDispatchCustom, but each element is decoded as CustomerData rather
     * than DispatchCustomDetail.
     */
    @GET("/blade-work/customer/select")
    suspend fun queryCustomerList():LuYunResponse<MutableList<CustomerData>>

    /**
     * The code value picks which dictionary the server returns, and a null code sends no filter at
     * all.
     */
    @GET("/blade-system/dict/dictionary")
    suspend fun dictionaryMap(@Query("code") code: String?):LuYunResponse<MutableList<Dictionary>>

    /**
     * Reuses the Dictionary element type for vehicle classifications, so callers can treat both
     * lists the same way.
     */
    @GET("/blade-desk/vehiclecClassify/select")
    suspend fun queryVList():LuYunResponse<MutableList<Dictionary>>

    @GET("/blade-desk/contractmode/list")
    suspend fun queryContractTextList():LuYunResponse<BusinessContractData>

    @Headers("Content-Type: application/json")
    @POST("/blade-work/work/submit")
    suspend fun createBusinessForm(@Body body: RequestBody?):LuYunResponse<StringData>

    @Headers("Content-Type: application/json")
    @POST("/blade-work/customer/submit")
    suspend fun createBusinessUser(@Body body: RequestBody?):LuYunResponse<StringData>


    /**
     * detailForApp is also reached by queryReceiptDepatchVehicle (as Record33) and
     * checkProcessDepatchDetail (with vehicleId, as DepatchVehicleDetailData).
     */
    @GET("/blade-work/depatchvehicle/detailForApp")
    suspend fun querySendCarDetail(@Query("id") id: String?):LuYunResponse<SendCarDetailData>

    /**
     * The fixed size=500 stays in the URL and the other keys are appended. For example,
     * queryBottomData("1", null, "7") requests appList?size=500&type=1&vehicleId=7.
     */
    @GET("/blade-work/depatchvehiclebak/appList?size=500")
    suspend fun queryBottomData(@Query("type") datetype: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?):LuYunResponse<BusinessBottomData>

    /**
     * Shares the detail endpoint with queryReceiptDetailnew; only the decoded type differs.
     */
    @GET("/blade-work/depatchvehicledtl/detail")
    suspend fun queryReceiptDetail(@Query("id") id: String?):LuYunResponse<Record33>

    /**
     * The reply type is nested in BusinessViewModel, so this data-layer method depends on that
     * UI-layer class for parsing.
     */
    @GET("/blade-work/depatchvehicledtl/detail")
    suspend fun queryReceiptDetailnew(@Query("id") id: String?):LuYunResponse<BusinessViewModel.pc_DetailsData>

    @GET("/blade-work/depatchvehicle/detailForApp")
    suspend fun queryReceiptDepatchVehicle(@Query("id") id: String?):LuYunResponse<Record33>

    /**
     * The reply is typed Any, so callers can rely only on the wrapper fields, not on a structured
     * payload.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-work/depatchvehiclebak/submit")
    suspend fun createReceipt(@Body body: RequestBody?):LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-work/depatchvehicle/submit")
    suspend fun createSendCarOrder(@Body body: RequestBody?):LuYunResponse<StringData>

    /**
     * Posts to the unversioned complete-task path; dataCompleteInsert targets the V1 path with the
     * same JSON body style.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-flow/work/complete-task")
    suspend fun completeOrReturnback(@Body body: RequestBody?):LuYunResponse<Any>

    /**
     * Sends a form-encoded body instead of JSON. For example, id "5" with status 1 gives the body
     * id=5&status=1, and a null field is left out.
     */
    @FormUrlEncoded
    @POST("/blade-work/depatchvehicledtl/update")
    suspend fun applyOrNegSendCarOrder(@Field("id") id: String?, @Field("status") status: Int?):LuYunResponse<Any>

    /**
     * Same detailForApp endpoint as querySendCarDetail, with an extra vehicleId filter.
     */
    @GET("/blade-work/depatchvehicle/detailForApp")
    suspend fun checkProcessDepatchDetail(@Query("id") id: String?, @Query("vehicleId") vehicleId: String?):LuYunResponse<DepatchVehicleDetailData>

    /**
     * All five filters are optional, and any null is dropped. Here the date filter goes out as
     * "bakTimeStr", while dispatchBakTable sends a similar value as "time".
     */
    @GET("/blade-work/V1/depatchvehiclebak/list")
    suspend fun queryDepatbakList(@Query("depatchVehicleId") depatchVehicleId: String? , @Query("vehicleId") vehicleId: String? ,@Query("contractId") contractId: String? , @Query("customerId") customerId: String? , @Query("bakTimeStr") bakTimeStr: String?):LuYunResponse<BusinessBottomData>

    /**
     * This path has no leading slash, so it resolves against the base URL's path rather than the
     * host root.
     */
    @GET("blade-work/depatchvelbakdriver/depatchBakList")
    suspend fun getMyTaskList(@Query("depatchVehicleId") id: String?):LuYunResponse<MutableList<MyTaskListBean>>

    @Headers("Content-Type: application/json")
    @POST("/blade-work/depatchvelbakdriver/submit")
    suspend fun driverSubmit(@Body body: RequestBody?):LuYunResponse<Any>

    /**
     * isList is sent as an integer, and the dispatch id is optional, so a null lists tasks only by
     * date.
     */
    @GET("/blade-work/depatchvehicle/task")
    suspend fun getDepatchVehicleTask( @Query("isList") isList: Int?,@Query("date") date: String?,@Query("depatchVehicleId") depatchVehicleId: String?):LuYunResponse<MutableList<DepatchVehicleTask>>


    // monitor
    @GET("/blade-gps/gpsonline/nowLocation")
    suspend fun getVehicleGPS(@Query("vehicleId") vehicleId: String?):LuYunResponse<MonitorGPS>

    /**
     * Records a load event as a GET with up to eleven query keys, and null values are omitted. For
     * example, passing only vehicleId "7" and type 1 requests load?vehicleId=7&type=1.
     */
    @GET("/blade-work/depatchvelbakdriver/load")
    suspend fun getDepatchVehicleLoad(@Query("customerType") customerType: String?,@Query("customerId") customerId: String?,@Query("vehicleId") vehicleId: String?,@Query("depatchVehicleId") depatchVehicleId: String?,@Query("time") time: String?,@Query("type") type:Int?,@Query("address") address: String?,@Query("addressName") addressName: String?,@Query("grossWeight") grossWeight: String?,@Query("tareWeight") tareWeight: String?,@Query("netWeight") netWeight: String?):LuYunResponse<Any>

    /**
     * Takes exactly the same parameter list as getDepatchVehicleLoad against the unload path, so a
     * change to one signature usually has to be mirrored in the other.
     */
    @GET("/blade-work/depatchvelbakdriver/unload")
    suspend fun getDepatchVehicleUnLoad(@Query("customerType") customerType: String?,@Query("customerId") customerId: String?,@Query("vehicleId") vehicleId: String?,@Query("depatchVehicleId") depatchVehicleId: String?,@Query("time") time: String?,@Query("type") type:Int?,@Query("address") address: String?,@Query("addressName") addressName: String?,@Query("grossWeight") grossWeight: String?,@Query("tareWeight") tareWeight: String?,@Query("netWeight") netWeight: String?):LuYunResponse<Any>

    /**
     * Pages with the fixed size=500 plus the caller's current page. All seven filters are optional
     * query keys.
     */
    @GET("/blade-work/depatchvehicle/list?size=500")
    suspend fun checkProcessDepatchList(@Query("current") current: Int?, @Query("startTimeStr") startTimeStr: String?, @Query("deptId") deptId: String?, @Query("vehicleId") vehicleId: String?, @Query("driverId") driverId: String?, @Query("contractId") contractId: String?, @Query("remark") remark: String?):LuYunResponse<DepatchVehicleData>

    /**
     * A POST with only a query parameter; Retrofit sends it with an empty body.
     */
    @POST("/blade-work/depatchvehicle/stopDepatchVehicle")
    suspend fun checkProcessDepatchStop(@Query("id") id: String?):LuYunResponse<Any>

    /**
     * Same call shape as the stop call: the id goes in the query string and the POST body is
     * empty.
     */
    @POST("/blade-work/depatchvehicle/cancelDepatchVehicle")
    suspend fun checkProcessDepatchCancel(@Query("id") id: String?):LuYunResponse<Any>

    /**
     * source=app is fixed in the path, so callers only pass the announcement id.
     */
    @GET("/blade-message/announcement/detail?source=app")
    suspend fun checkProcessAnnouncementDetail(@Query("id") id: String?):LuYunResponse<Record30>

    @GET("/blade-message/announcement/selectByUserIdAndRedirect")
    suspend fun checkProcessNotice(@Query("userId") userId: String?,@Query("redirect") redirect: String?,@Query("current") page: Int?,@Query("size") size: Int?):LuYunResponse<ToDoData>

    /**
     * Of the three flow lists, only the to-do list accepts vehicleId; category goes out under the
     * key "categorys".
     */
    @GET("/blade-flow/process-work/todo-list")
    suspend fun checkProcessToDo(@Query("categorys") category: String?,@Query("appQueryStr") appQueryStr: String?,@Query("current") page: Int?,@Query("size") size: Int?,@Query("vehicleId") vehicleId: String?):LuYunResponse<ToDoData>

    @GET("/blade-flow/process-work/send-list")
    suspend fun checkProcessSend(@Query("categorys") category: String?,@Query("appQueryStr") appQueryStr: String?,@Query("current") page: Int?,@Query("size") size: Int?):LuYunResponse<ToDoData>

    /**
     * Takes the same keys as checkProcessSend, with no vehicleId filter.
     */
    @GET("/blade-flow/process-work/done-list")
    suspend fun checkProcessDone(@Query("categorys") category: String?,@Query("appQueryStr") appQueryStr:
                                 String?,@Query("current") page: Int?,@Query("size") size: Int?):LuYunResponse<ToDoData>
    @GET("/blade-work/work/news")
    suspend fun queryMessageList():LuYunResponse<NewsData>

    /**
     * removeAll and readAll both take a single "type" key and return an untyped reply.
     */
    @POST("/blade-message/announcement/removeAll")
    suspend fun deleteAll(@Query("type") type: String?):LuYunResponse<Any>

    /**
     * The Kotlin parameter ids goes out under the key "id", while deleteItem sends its value under
     * "ids".
     */
    @POST("/blade-message/announcement/setMessagePush")
    suspend fun changeItem(@Query("id") ids: String?, @Query("status") status: String?):LuYunResponse<ToDoData>

    @POST("/blade-message/announcement/readAll")
    suspend fun readAll(@Query("type") type: String?):LuYunResponse<Any>

    @POST("/blade-message/announcement/remove")
    suspend fun deleteItem(@Query("ids") ids: String?):LuYunResponse<ToDoData>

    /**
     * Has no Content-Type header, so the request uses whatever media type the caller gave the
     * RequestBody.
     */
    @POST("/blade-work/workcontract/complete-task")
    suspend fun checkProcessShenPi(@Body body: RequestBody?):LuYunResponse<Any>

    /**
     * category=5 is fixed in the URL. queryProcessInit passes category as a parameter to the V1
     * selectProcess path instead.
     */
    @GET("/blade-flow/work/selectProcess?category=5")
    suspend fun queryFlowParam():LuYunResponse<CategoryBean>

    @Headers("Content-Type: application/json")
    @POST("/blade-flow/V1/process-work/complete-task")
    suspend fun dataCompleteInsert(@Body body: RequestBody?): LuYunResponse<Any>

    /**
     * Starts a flow instance, whereas dataCompleteInsert completes a task in an existing one; both
     * take caller-built JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-flow/process-work/startProcess")
    suspend fun dataInsert(@Body body: RequestBody?): LuYunResponse<Any>

    /**
     * submitContact, submintContract and submitUploadFileResultByProgress all post JSON to the
     * same workcontract/submit path.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-work/workcontract/submit")
    suspend fun submitContact(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-work/workcontract/submit")
    suspend fun submintContract(@Body body: RequestBody?): LuYunResponse<Any>


    /**
     * Uses save instead of submit, and has no leading slash, so it resolves against the base URL's
     * path.
     */
    @Headers("Content-Type: application/json")
    @POST("blade-work/workcontract/save")
    suspend fun dataInsertSave(@Body body: RequestBody?): LuYunResponse<Any>


    //待办 审批节点
    @GET("/blade-flow/process-work/process-detail")
    suspend fun queryProcessEditor(@Query("category") category: String?,@Query("instanceId") instanceId: String?):LuYunResponse<ProcessEditorData>

    //已办 详情
    @GET("/blade-flow/process-work/detail")
    suspend fun queryProcessDetail(@Query("category") category: String?,@Query("instanceId") instanceId: String?):LuYunResponse<ProcessEditorData>

    /**
     * Queries the same category and instanceId pair as queryProcessEditor, but returns only a
     * CurrentAct.
     */
    @GET("/blade-flow/process-work/todo-audit")
    suspend fun queryProcessEditorIncrease(@Query("category") category: String?,@Query("instanceId") instanceId: String?):LuYunResponse<CurrentAct>

    /**
     * The category value is caller-supplied here, unlike the fixed category=5 in queryFlowParam.
     */
    @GET("/blade-flow/V1/process-work/selectProcess")
    suspend fun queryProcessInit(@Query("category") category: String?):LuYunResponse<ProcessInitData>

    @GET("/blade-work/address/list")
    suspend fun checkAddressList(@Query("size") size: Int?, @Query("current") current: Int?):LuYunResponse<CustomerAddressData>

    /**
     * workcontract/detail is decoded three ways: WorkContractVO here, ContractDetailData in
     * getBussinessContractDetail, and WorkContractSend in checkProcessAccidentDetai.
     */
    @GET("/blade-work/workcontract/detail")
    suspend fun getBussinessWorkContractDetail(@Query("id") id: String?):LuYunResponse<WorkContractVO>

    /**
     * Returns the contracts for one customer, and a null customerId sends no filter.
     */
    @GET("/blade-work/workcontract/queryList")
    suspend fun queryDispatchContontactDetail(@Query("customerId") customerId: String?):LuYunResponse<MutableList<DispatchContractDetail>>

    @GET("/blade-stock/stocktaking/takingDetailApp")
    suspend fun queryDetails(@Query("instanceId") instanceId: String?):LuYunResponse<KcpdDetailsBean>

    /**
     * A POST with neither parameters nor body.
     */
    @POST("/blade-work/depatchvehicle/preSubmit")
    suspend fun dispatchPreSubmit():LuYunResponse<BakProcessDefinition>

    @GET("/blade-work/depatchvehicle/customerLastRecord")
    suspend fun dispatchVehicleCustomerLastRecord(@Query("customerId") customerId: String?):LuYunResponse<DepatchVehicleDetailData>

    @GET("/blade-work/depatchvehicle/expenseCustomers")
    suspend fun dispatchVehicleExpenseCustomers(@Query("customerId") customerId: String?):LuYunResponse<MutableList<OtherCustomer>>

    /**
     * Answers with a bare Boolean, whereas the V1 hasBak call below returns a structured
     * DispatchVehicleHasBack.
     */
    @GET("/blade-work/depatchvehicle/hasBak")
    suspend fun checkProcessDispatchState(@Query("id") id: String?):LuYunResponse<Boolean>

    @GET("/blade-work/V1/depatchvehicle/hasBak")
    suspend fun dispatchVehicleHasBak(@Query("id") id: String?):LuYunResponse<DispatchVehicleHasBack>

    /**
     * Keyed by the flow's processInstanceId, and returns the history entries as a list.
     */
    @GET("/blade-flow/process/history-flow-list")
    suspend fun getCommonHistoryList(@Query("processInstanceId") processInstanceId: String?):LuYunResponse<MutableList<CommonProcessData>>

    @Headers("Content-Type: application/json")
    @POST("/blade-desk/depatch/submit")
    suspend fun createDispatch(@Body body: RequestBody?):LuYunResponse<StringData>

    @Headers("Content-Type: application/json")
    @POST("/blade-desk/vehicleinsure/submit")
    suspend fun dataBaoxianInsert(@Body list: List<@JvmSuppressWildcards HashMap<String,Any>>): LuYunResponse<Any>

    /**
     * Each MultipartBody.Part carries its own form-data name and headers, so the caller decides
     * the field name; the path has no leading slash.
     */
    @Multipart
    @POST("blade-resource/oss/endpoint/put-files")
    suspend fun uploadFile(@Part file: MultipartBody.Part) : LuYunResponse<MutableList<UploadFileData>>

    @Headers("Content-Type: application/json")
    @POST("/blade-work/workcontract/submit")
    suspend fun submitUploadFileResultByProgress(@Body body: RequestBody?): LuYunResponse<Any>

    @POST("blade-resource/oss/endpoint/put-files")
    suspend fun uploadFile2(@Body body: MultipartBody?): LuYunResponse<MutableList<UploadFileData>>

    /**
     * This and the following save calls share one shape: a JSON header, a caller-built body and an
     * untyped reply.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-parts/repairflow/saveRepairFlow")
    suspend fun saveRepairFlow(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-parts/partsuseflow/savePartsUseFlow")
    suspend fun savePartsUseFlow(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-parts/vehiclefuelcharging/saveFuelCharging")
    suspend fun saveFuelCharging(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-finance/spending/app/saveBatchSpending")
    suspend fun saveSpending(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-finance/specialExpense/submit")
    suspend fun saveSpecialExpense(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-parts/tirerepairflow/saveTireRepairFlow")
    suspend fun saveTireRepairFlow(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-salary/salary/saveSalaryTW")
    suspend fun saveSalaryTW(@Body body: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("/blade-safe/violation/save")
    suspend fun violationSave(@Body body: RequestBody?): LuYunResponse<Any>

    /**
     * The reply payload is a String, not a typed object.
     */
    @GET("/blade-work/depatchvelbakdriver/hasLoadRemember")
    suspend fun hasLoadRemember(@Query("depatchVehicleId") depatchVehicleId: String?, @Query("vehicleId") vehicleId: String?):LuYunResponse<String>

    /**
     * The id key here is "depatchVehicleIds", unlike the singular key in hasLoadRemember, so the
     * two calls cannot share a query map.
     */
    @GET("/blade-work/depatchvelbakdriver/loadCancelAndRemember")
    suspend fun loadCancelAndRemember(@Query("depatchVehicleIds") depatchVehicleIds: String?, @Query("vehicleId") vehicleId: String?):LuYunResponse<Any>

    /**
     * type is an Int here, while most other statistics calls send type as a String. The time value
     * goes out as "startTimeStr".
     */
    @GET("/blade-work/workapp/table")
    suspend fun queryDispatchStatsData(@Query("startTimeStr") time:String?, @Query("deptId") deptId:String?, @Query("vehicleId") vehicleId:String?, @Query("type") type:Int?):LuYunResponse<MutableList<BusinessDispatchStatsData>>

    @GET("/blade-work/workapp/appDriverBak")
    suspend fun queryDispatchStatsDataVehicleDay(@Query("bakTimeStr") bakTimeStr:String?, @Query("deptId") deptId:String?, @Query("vehicleId") vehicleId:String?):LuYunResponse<BusinessDispatchStatsDayVehicleData>

    /**
     * The V1 bakAndReturn returns a list, whereas the V2 call in queryBackStatsReceivableData
     * returns one BusinessBackStatsDataBean. Both take customerId before contractId.
     */
    @GET("/blade-work/V1/arrecord/bakAndReturn")
    suspend fun querybakAndReturn(@Query("time") time:String?, @Query("deptId") deptId:String?, @Query("vehicleId") vehicleId:String?, @Query("customerId") customerId:String?, @Query("contractId") contractId:String?):LuYunResponse<MutableList<BackAndReturnData>>

    /**
     * Takes contractId before customerId, the reverse of querybakAndReturn, so positional callers
     * must follow each signature.
     */
    @GET("/blade-work/V1/depatchvehiclebak/table")
    suspend fun queryBackStatsData(@Query("time") time:String?, @Query("deptId") deptId:String?, @Query("vehicleId") vehicleId:String?,@Query("contractId") contractId:String?, @Query("customerId") customerId:String?):LuYunResponse<MutableList<BusinessBackStatsData>>

    /**
     * Same parameters and reply type as queryBackStatsData, but from the by-customer table
     * endpoint.
     */
    @GET("/blade-work/workapp/tableByCustom")
    suspend fun queryBackStatsDataByCustom(@Query("time") time:String?, @Query("deptId") deptId:String?, @Query("vehicleId") vehicleId:String?,@Query("contractId") contractId:String?, @Query("customerId") customerId:String?):LuYunResponse<MutableList<BusinessBackStatsData>>

    @GET("/blade-work/V2/arrecord/bakAndReturn")
    suspend fun queryBackStatsReceivableData(@Query("time") time:String?, @Query("deptId") deptId:String?, @Query("vehicleId") vehicleId:String?,@Query("customerId") customerId:String?, @Query("contractId") contractId:String?):LuYunResponse<BusinessBackStatsDataBean>

    /**
     * Parameter order here is time, contractId, customerId, deptId, vehicleId, which differs again
     * from the other statistics calls.
     */
    @GET("/blade-work/arrecord/list")
    suspend fun queryAccountsStatsData(@Query("time") time:String?, @Query("contractId") contractId:String?, @Query("customerId") customerId:String?,@Query("deptId") deptId:String?, @Query("vehicleId") vehicleId:String?):LuYunResponse<MutableList<AccountsStatsData>>

    @GET("/blade-work/workcontract/detail")
    suspend fun getBussinessContractDetail(@Query("id") id: String?):LuYunResponse<ContractDetailData>

    /**
     * The contract id goes out under "contractId", while the detail calls on the same resource use
     * "id".
     */
    @GET("/blade-work/workcontract/done")
    suspend fun getBussinessContractDone(@Query("contractId") id: String?):LuYunResponse<Any>

    /**
     * The Kotlin parameter bakTimeStr goes out under the key "time".
     */
    @GET("/blade-work/workapp/bakTable")
    suspend fun dispatchBakTable(@Query("depatchVehicleId") depatchVehicleId: String?,@Query("vehicleId") vehicleId: String?,@Query("contractId") contractId: String?,@Query("customerId") customerId: String?,@Query("time") bakTimeStr: String?):LuYunResponse<MutableList<BusinessBackStatsData>>

    @GET("/blade-desk/depatch/detail")
    suspend fun getBussinessDispatchDetail(@Query("id") id: String?):LuYunResponse<BusinessBasicDetail>

    @GET("/blade-work/work/detail")
    suspend fun getBussinessDetail(@Query("id") id: String?):LuYunResponse<BusinessBasicDetail>

    /**
     * Lists the dispatches for one work record by workId.
     */
    @GET("/blade-desk/depatch/list")
    suspend fun getBussinessDispatchList(@Query("workId") workId: String?):LuYunResponse<DispatchList>

    @GET("/blade-desk/vehicle/deptSelect")
    suspend fun queryDispatchExecuteCarTeam():LuYunResponse<MutableList<DispatchCarTeamDetail>>

    @GET("/blade-work/customer/select")
    suspend fun queryDispatchCustom():LuYunResponse<MutableList<DispatchCustomDetail>>

    /**
     * This call and the next three take no filters, except queryNetUrlCode, whose non-null url is
     * always sent.
     */
    @GET("/blade-user/user-list")
    suspend fun queryDispatchProjectPro():LuYunResponse<MutableList<DispatchProjectProDetail>>

    @GET("/blade-user/userSelect")
    suspend fun queryVerifyManList():LuYunResponse<MutableList<VerifyManData>>

    /**
     * Hits the same userSelect path as queryVerifyManList and adds a url query key.
     */
    @GET("/blade-user/userSelect")
    suspend fun queryNetUrlCode(@Query("url") url: String):LuYunResponse<MutableList<VerifyManData>>

    @GET("/blade-desk/vehicle/userSelect")
    suspend fun querydDriverList2():LuYunResponse<MutableList<DriverDetail>>


    @GET("/blade-work/workcontract/modality")
    suspend fun getWorkcontractModality():LuYunResponse<MutableList<SettleTypeData>>

    /**
     * Returns only counts for the contract list, with no paging keys.
     */
    @GET("/blade-work/workcontract/listAppCnt")
    suspend fun checkContractListAppCnt():LuYunResponse<ContractListAppCntData>

    @GET("/blade-work/workcontract/otherPlaces")
    suspend fun checkDepatchOtherPlaces(@Query("contractId") contractId: String?):LuYunResponse<MutableList<OtherPlaces>>
    /**
     * The Kotlin parameter ids goes out under the single key "id".
     */
    @GET("/blade-work/workcontract/detail")
    suspend fun checkProcessAccidentDetai(@Query("id") ids: String?):LuYunResponse<WorkContractSend>

    /**
     * sureAuto and cancelAuto take the same JSON body style against sibling paths.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-work/depatchvelbakdriver/sureAuto")
    suspend fun dispatchVelBackDriverSureAuto(@Body body: RequestBody?): LuYunResponse<Any>
    @Headers("Content-Type: application/json")
    @POST("/blade-work/depatchvelbakdriver/cancelAuto")
    suspend fun dispatchVelBackDriverCancelAuto(@Body body: RequestBody?): LuYunResponse<Any>

    /**
     * Finds the last load record from any mix of deptId, contractId and customerId; null filters
     * are left out.
     */
    @GET("/blade-work/depatchvehicle/loadLastRecord")
    suspend fun checkProcessDepatchLastRecord(@Query("deptId") deptId: String?,@Query("contractId") contractId: String?,@Query("customerId") customerId: String?):LuYunResponse<DepatchVehicleDetailData>

    /**
     * Posts to the V3 submit path, whereas createSendCarOrder uses the unversioned
     * depatchvehicle/submit path.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-work/V3/depatchvehicle/submit")
    suspend fun checkProcessDepatchSubmit(@Body body: RequestBody?):LuYunResponse<Any>

    /**
     * size=20 is fixed. appQueryStr goes out as "vehicleNum" and page as "current", so
     * checkProcessInsuraList("A1", 2) requests page?size=20&vehicleNum=A1&current=2.
     */
    @GET("/blade-desk/vehicleinsure/page?size=20")
    suspend fun checkProcessInsuraList(@Query("vehicleNum") appQueryStr: String?, @Query("current") page: Int?):LuYunResponse<InsuraListData>

    /**
     * Sends the same two keys as checkProcessInsuraList but without a fixed size, and returns a
     * plain list rather than a paged wrapper.
     */
    @GET("/blade-desk/vehicleinsure/appMainPage?")
    suspend fun checkProcessInsuraListAdmin(@Query("vehicleNum") appQueryStr: String?, @Query("current") page: Int?):LuYunResponse<MutableList<InsuraListDataAdmin>>

    /**
     * Insurance detail is keyed by vehicleId rather than by a record id.
     */
    @GET("/blade-desk/vehicleinsure/detail")
    suspend fun checkProcessInsuraDetail(@Query("vehicleId") vehicleId: String?):LuYunResponse<InsuraDetailData>

    /**
     * startTime and endTime go out under the keys "start" and "end".
     */
    @GET("/blade-gps/gpsonline/v1/vehicleLocus")
    suspend fun checkProcessTrail(@Query("start") startTime: String?,@Query("end") endTime: String?,@Query("vehicleId") vehicleId: String?):LuYunResponse<MutableList<VehicleLocusData>>

    /**
     * Returns the header data for a payment return, keyed by the same contractId and customerId
     * pair that checkProcessMoneyBackInsertBotton uses.
     */
    @GET("/blade-work/arreturned/iheader")
    suspend fun checkProcessMoneyBackInsertTop(@Query("contractId") contractId: String?,@Query("customerId") customerId: String?):LuYunResponse<MoneyBackInsertTopData>

    /**
     * The Kotlin parameter start goes out as "begin". returnedAmount is sent as a String query
     * value alongside the date range and deptId.
     */
    @GET("/blade-work/arreturned/idetail")
    suspend fun checkProcessMoneyBackInsertBotton(@Query("contractId") contractId: String?,@Query("customerId") customerId: String?,@Query("begin") start: String?,@Query("end") end: String?,@Query("deptId") deptId: String?,@Query("returnedAmount") returnedAmount: String?):LuYunResponse<MutableList<VehicleMoneyBack>>

    /**
     * Submits the assembled payment return as caller-built JSON, and the reply is untyped.
     */
    @Headers("Content-Type: application/json")
    @POST("/blade-work/arreturned/submit")
    suspend fun checkProcessMoneyBack(@Body body: RequestBody?):LuYunResponse<Any>

    /**
     * Uses the V2 list path and filters only by contractId, customerId and deptId.
     */
    @GET("/blade-work/V2/arreturned/list")
    suspend fun checkProcessMoneyBackDetail(@Query("contractId") contractId: String?,@Query("customerId") customerId: String?,@Query("deptId") deptId: String?):LuYunResponse<MutableList<MoneyBackDetail>>

}
