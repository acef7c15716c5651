/*
 * Exposes the business module's remote operations as suspend functions: contracts, dispatch
 * orders, receipts, statistics, data-entry flows, notices and process lookups. Every method wraps
 * exactly one matching ...Block function in apiCall and returns the resulting LuYunResponse,
 * forwarding its own parameters positionally and unchanged. Writes take a caller-built
 * RequestBody, a multipart part or body, or a list of maps, and are typed LuYunResponse<Any?>.
 * Reads return payload types from the datas package, plus one type nested in BusinessViewModel.
 * The repository holds no fields, so each call stands alone and none depends on an earlier call
 * made through this class.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.datas.BackAndReturnData
import com.norverex.assistant.mp.data.datas.BakProcessDefinition
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.datas.ContractDetailData
import com.norverex.assistant.mp.data.datas.ContractDispatchBackData
import com.norverex.assistant.mp.data.datas.ContractDispatchData
import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.datas.ContractListAppCntData
import com.norverex.assistant.mp.data.datas.CurrentAct
import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.DispatchCarTeamDetail
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.DispatchCustomDetail
import com.norverex.assistant.mp.data.datas.DispatchList
import com.norverex.assistant.mp.data.datas.DispatchProjectProDetail
import com.norverex.assistant.mp.data.datas.DispatchVehicleHasBack
import com.norverex.assistant.mp.data.datas.DriverDetail
import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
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
import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.data.datas.VehicleMoneyBack
import com.norverex.assistant.mp.data.datas.VerifyManData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Part

class BusinessRepository : BaseRepository() {

    /**
     * 业务提交合同
     */
    suspend fun submintContract(@Body body: RequestBody): LuYunResponse<Any?> =
        apiCall { submintContractBlock(body) }


    /**
     * 业务获取合同详情
     */
    suspend fun getBussinessContractDetail(id: String): LuYunResponse<ContractDetailData> =
        apiCall { getBussinessContractDetailBlock(id) }


    /**
     * 业务获取合同详情完成或者完成收据
     */
    suspend fun getBussinessContractDone(id: String): LuYunResponse<Any?> =
        apiCall { getBussinessContractDoneBlock(id) }


    /**
     * 业务分配或者退回合同
     */
    suspend fun completeOrReturnback(@Body body: RequestBody): LuYunResponse<Any?> =
        apiCall { completeOrReturnbackBlock(body) }


    /**
     * 业务提交
     */
    suspend fun submitContact(@Body body: RequestBody): LuYunResponse<Any?> =
        apiCall { submitContactBlock(body) }


    /**
     * 上传文件到总服务
     */
    suspend fun uploadFile(@Part file: MultipartBody.Part): LuYunResponse<MutableList<UploadFileData>> =
        apiCall { uploadFileBlock(file) }

    /**
     * 上传文件到总服务
     */
    suspend fun uploadFile2(@Body body: MultipartBody): LuYunResponse<MutableList<UploadFileData>> =
        apiCall { uploadFile2Block(body) }

    /**
     * 业务合同列表
     */
    suspend fun queryContractList(
        size: Int,
        current: Int,
        status: String
    ): LuYunResponse<ContractList> =
        apiCall { queryContractListBlock(size, current, status) }

    /**
     * 业务派单报表客户
     */
    suspend fun queryDispatchCustom(): LuYunResponse<MutableList<DispatchCustomDetail>> =
        apiCall { queryDispatchCustomBlock() }

    /**
     * 业务派单合同详情合同下拉
     */
    suspend fun queryDispatchContontactDetail(customerId: String?): LuYunResponse<MutableList<DispatchContractDetail>> =
        apiCall { queryDispatchContontactDetailBlock(customerId) }
    /**
     * 业务派单合同详情
     */
    suspend fun getBussinessDispatchList(workId: String): LuYunResponse<DispatchList> =
        apiCall { getBussinessDispatchListBlock(workId) }

    /**
     * 业务派单工程工点
     */
    suspend fun queryDispatchProjectPro(): LuYunResponse<MutableList<DispatchProjectProDetail>> =
        apiCall { queryDispatchProjectProBlock() }

    /**
     * 业务执行车队
     */
    suspend fun queryDispatchExecuteCarTeam(): LuYunResponse<MutableList<DispatchCarTeamDetail>> =
        apiCall { queryDispatchExecuteCarTeamBlock() }

    /**
     * 查询司机列表
     * 废弃
     */
    @Deprecated("废弃")
    suspend fun querydDriverList2(): LuYunResponse<MutableList<DriverDetail>> =
        apiCall { querydDriverList2Block() }

    /**
    * 查询业务首页数据
    */
    suspend fun queryHomeData(deptId: String,vehicleId:String,dateType: String,driverId:String,date:String): LuYunResponse<BusinessStatData> =
        apiCall { queryHomeDataBlock(deptId,vehicleId,dateType,driverId,date) }

    /**
     * 获取业务的综合统计 综合统计 1/2/3/4
     */
    suspend fun queryStatAllData(
        time: String, type: String,
        deptId: String,vehicleId: String ): LuYunResponse<MutableList<BusinessStatsAllData>> =
        apiCall { queryStatAllDataBlock(time, type, deptId, vehicleId) }

    /**
     * 获取业务的综合统计 综合统计 5
     */
    suspend fun queryAccountsStatsData(
        time: String,
        contractId: String,customerId: String,deptId: String,vehicleId: String ): LuYunResponse<MutableList<AccountsStatsData>> =
        apiCall { queryAccountsStatsDataBlock(time, contractId, customerId, deptId, vehicleId,) }


    /**
     * 获取业务的派单统计查询 6/7
     */
    suspend fun queryDispatchStatsData(
        time: String,   deptId: String,   vehicleId: String,   type: Int
    ): LuYunResponse<MutableList<BusinessDispatchStatsData>> =
        apiCall { queryDispatchStatsDataBlock(time, deptId, vehicleId, type,) }

    /**
     * 获取业务的派单统计车辆查询 8
     */
    suspend fun queryDispatchStatsDataVehicleDay(
        time: String, deptId: String, vehicleId: String
    ): LuYunResponse<BusinessDispatchStatsDayVehicleData> =
        apiCall { queryDispatchStatsDataVehicleDayBlock(time, deptId, vehicleId) }

    /**
     * 获取业务的回单统计 统计 9
     */
    suspend fun queryBackStatsData(
        time: String?, deptId: String?, vehicleId: String?, contractId: String?, customerId: String?
    ): LuYunResponse<MutableList<BusinessBackStatsData>> =
        apiCall { queryBackStatsDataBlock(time, deptId, vehicleId, contractId, customerId) }

    /**
     * 获取业务的回单统计 应收 10
     */
    suspend fun queryBackStatsReceivableData(
        time: String?, deptId: String?, vehicleId: String?, customerId: String?, contractId: String?
    ): LuYunResponse<BusinessBackStatsDataBean> =
        apiCall { queryBackStatsReceivableDataBlock(time, deptId, vehicleId, customerId, contractId) }

    /**
     * 获取业务的回单统计 bak 11 已录入已 按照车辆统计 到达时间统计
     */
    suspend fun querybakAndReturn(
        time: String?, deptId: String?, vehicleId: String?, customerId: String?, contractId: String?,
    ): LuYunResponse<MutableList<BackAndReturnData>> =
        apiCall { querybakAndReturnBlock(time, deptId, vehicleId, customerId, contractId) }

    /**
     * 获取业务的回单统计 按照客户统计
     */
    suspend fun queryBackStatsDataByCustom(
        time: String?, deptId: String?, vehicleId: String?, contractId: String?,customerId: String?): LuYunResponse<MutableList<BusinessBackStatsData>> =
        apiCall { queryBackStatsDataByCustomBlock(time, deptId, vehicleId, contractId,customerId) }

    /**
     * 获取业务的回单统计 12
     */
    suspend fun queryContractDispatchData(
        contractId: String): LuYunResponse<MutableList<ContractDispatchData>> =
        apiCall { queryContractDispatchDataBlock(contractId) }

    /**
     * 获取业务的回单统计 13
     */
    suspend fun queryContractDispatchBackData(
        contractId: String): LuYunResponse<MutableList<ContractDispatchBackData>> =
        apiCall { queryContractDispatchBackDataBlock(contractId) }
    /**
     * 获取业务的回单详情管理
     */
    suspend fun queryReceiptDetail(
        id: String,): LuYunResponse<Record33> =
        apiCall { queryReceiptDetailBlock(id) }

    /**
     * 获取业务的回单详情管理（新）
     */
    suspend fun queryReceiptDetailNew(
        id: String,): LuYunResponse<BusinessViewModel.pc_DetailsData> =
        apiCall { queryReceiptDetailNewBlock(id) }


    /**
     * 获取业务的回单车辆详情
     */
    suspend fun queryReceiptDepatchVehicle(
        id: String,): LuYunResponse<Record33> =
        apiCall { queryReceiptDepatchVehicleBlock(id) }


    /**
     * 获取业务的派单回单列表
     */
    suspend fun queryDepatbakList(
        depatchVehicleId: String,
        vehicleId: String,
        contractId: String,
        customerId: String,
        bakTimeStr: String,): LuYunResponse<MutableList<BusinessBackStatsData>> =
        apiCall { queryDepatbakListBlock(depatchVehicleId,vehicleId,contractId,customerId,bakTimeStr) }


    /**
     * 回单信息上传保存
     */
    suspend fun createReceipt(
        body: RequestBody): LuYunResponse<Any?> =
        apiCall { createReceiptBlock(body) }

    /**
     * 司机回单明细详情提交保存
     */
    suspend fun driverSubmit(
        body: RequestBody): LuYunResponse<Any?> =
        apiCall { driverSubmitBlock(body) }

    /**
     * 保险数据录入
     */
    suspend fun dataBaoxianInsert(list:List<HashMap<String, Any>>): LuYunResponse<Any?> = apiCall{dataBaoxianInsertBlock(list)}


    /**
     *  数据录入
     */
    suspend fun dataInsert(body:RequestBody): LuYunResponse<Any?> = apiCall{dataInsertBlock(body)}

    /**
     *  数据录入保存
     */
    suspend fun dataInsertSave(body:RequestBody): LuYunResponse<Any?> = apiCall{dataInsertSaveBlock(body)}

    /**
     *  违章办理保存
     */
    suspend fun violationSave(body:RequestBody): LuYunResponse<Any?> = apiCall{violationSaveBlock(body)}

    /**
     *  保存补胎登记
     */
    suspend fun saveTireRepairFlow(body:RequestBody): LuYunResponse<Any?> = apiCall{saveTireRepairFlowBlock(body)}


    /**
     *  保存配件领用
     */
    suspend fun savePartsUseFlow(body:RequestBody): LuYunResponse<Any?> = apiCall{savePartsUseFlowBlock(body)}

    /**
     *  保存燃料加注
     */
    suspend fun saveFuelCharging(body:RequestBody): LuYunResponse<Any?> = apiCall{saveFuelChargingBlock(body)}

    /**
     *  保存车辆维修数据
     */
    suspend fun saveRepairFlow(body:RequestBody): LuYunResponse<Any?> = apiCall{saveRepairFlowBlock(body)}
    /**
     *  保存支出数据
     */
    suspend fun saveSpending(body:RequestBody): LuYunResponse<Any?> = apiCall{saveSpendingBlock(body)}
  /**
     *  保存工价数据
     */
    suspend fun saveSalaryTW(body:RequestBody): LuYunResponse<Any?> = apiCall{saveSalaryTWBlock(body)}

    /**
     *  保存特殊费用数据
     */
    suspend fun saveSpecialExpense(body:RequestBody): LuYunResponse<Any?> = apiCall{saveSpecialExpenseBlock(body)}

    /**
     *  各种设备提交数据流 保存
     */
    suspend fun dataCompleteInsert(body:RequestBody): LuYunResponse<Any?> = apiCall{dataCompleteInsertBlock(body)}

    /**
     * 查看车辆保险状态
     */
    suspend fun checkProcessInsuraDetail(vehicleId: String): LuYunResponse<InsuraDetailData> =
        apiCall { checkProcessInsuraDetailBlock(vehicleId) }

     /**
     * 查看保险流程列表
     */
    suspend fun checkProcessInsuraList(appQueryStr: String,page: Int): LuYunResponse<InsuraListData> =
        apiCall { checkProcessInsuraListBlock(appQueryStr,page) }

    /**
     * 查看数据录入总列表管理
     */
    suspend fun checkProcessInsuraListAdmin(appQueryStr: String,page: Int): LuYunResponse<MutableList<InsuraListDataAdmin>> =
        apiCall { checkProcessInsuraListAdminBlock(appQueryStr,page) }



    /**
     * 待办
     */
    suspend fun checkProcessToDo(category: String, appQueryStr: String, page: Int, size: Int, vehicleId: String): LuYunResponse<ToDoData> =
        apiCall { checkProcessToDoBlock(category, appQueryStr, page, size, vehicleId) }
    /**
     * 我的发起
     */
    suspend fun checkProcessSend(category: String, appQueryStr: String, page: Int, size: Int): LuYunResponse<ToDoData> =
        apiCall { checkProcessSendBlock(category, appQueryStr, page, size) }

    /**
     * 已完成
     */
    suspend fun checkProcessDone(category: String, appQueryStr: String, page: Int, size: Int): LuYunResponse<ToDoData> =
        apiCall { checkProcessDoneBlock(category, appQueryStr, page, size) }

    /**
     * 我的派单查看通知
     * @param userId  用户主键id
     * @param redirect  业务主键id
     */
    suspend fun checkProcessNotice(userId: String, redirect: String, current: Int, size: Int): LuYunResponse<ToDoData> =
        apiCall { checkProcessNoticeBlock(userId, redirect, current, size) }

    /**
     * 删除全部
     */
    suspend fun deleteAll(type: String): LuYunResponse<Any?> =
        apiCall { deleteAllBlock(type) }

    /**
     * 阅读全部
     */
    suspend fun readAll(type: String): LuYunResponse<Any?> =
        apiCall { readAllBlock(type) }

    /**
     * 删除单条
     */
    suspend fun deleteItem(id: String): LuYunResponse<ToDoData> =
        apiCall { deleteItemBlock(id) }

    /**
     * 阅读单条
     */
    suspend fun changeItem(id: String,status:String): LuYunResponse<ToDoData> =
        apiCall { changeItemBlock(id,status) }

    /**
     * 通知公告查看详情
     */
    suspend fun checkProcessAnnouncementDetail(id: String): LuYunResponse<Record30> =
        apiCall { checkProcessAnnouncementDetailBlock(id) }


    /**
     * 业务派单列表
     */
    suspend fun checkProcessDepatchList(
        current:Int?,
        startTimeStr:String?,
        deptId:String?,
        vehicleId:String?,
        driverId:String?,
        contractId:String?,
        remark:String?
        ): LuYunResponse<DepatchVehicleData>
    =
        apiCall { checkProcessDepatchListBlock(current,startTimeStr,deptId,vehicleId,driverId,contractId,remark) }

    /**
     * 业务提交派单
     */
    suspend fun checkProcessDepatchSubmit(body: RequestBody): LuYunResponse<Any?> =
        apiCall { checkProcessDepatchSubmitBlock(body) }

    /**
     * 业务提交派单前获取流程定义
     */
    suspend fun dispatchPreSubmit(): LuYunResponse<BakProcessDefinition> =
        apiCall { dispatchPreSubmitBlock() }

    /**
     * 派单退回自动生成回单 同意
     */
    suspend fun dispatchVelBackDriverSureAuto(body: RequestBody): LuYunResponse<Any?> =
        apiCall { dispatchVelBackDriverSureAutoBlock(body) }

    /**
     * 派单退回自动生成回单取消
     */
    suspend fun dispatchVelBackDriverCancelAuto(body: RequestBody): LuYunResponse<Any?> =
        apiCall { dispatchVelBackDriverCancelAutoBlock(body) }

    /**
     * 业务派单流程提交跳转回单流程
     */
    suspend fun checkProcessMoneyBack(body: RequestBody): LuYunResponse<Any?> =
        apiCall { checkProcessMoneyBackBlock(body) }



    /**
     * 业务派单详情
     */
    suspend fun checkProcessDepatchDetail(id:String,vehicleId:String): LuYunResponse<DepatchVehicleDetailData> =
        apiCall { checkProcessDepatchDetailBlock(id,vehicleId) }


    /**
     * 派单完成后是否监控是否存在
     */
    suspend fun checkProcessDispatchState(id:String): LuYunResponse<Boolean> =
        apiCall { checkProcessDispatchStateBlock(id) }
    /**
     * 派单车辆是否已有回单
     */
    suspend fun dispatchVehicleHasBak(id:String): LuYunResponse<DispatchVehicleHasBack> =
        apiCall { dispatchVehicleHasBakBlock(id) }

    /**
     * 查看车辆轨迹
     */
    suspend fun checkProcessTrail(startTime:String,endTime:String, vehicleId:String): LuYunResponse<MutableList<VehicleLocusData>> =
        apiCall { checkProcessTrailBlock(startTime,endTime,vehicleId) }

    /**
     * 业务常用派单地址接口
     */
    suspend fun checkAddressList(size:Int?,current:Int?): LuYunResponse<CustomerAddressData> =
        apiCall { checkAddressListBlock(size,current) }
    /**
     * 业务上一次使用的派单地址六项
     */
    suspend fun checkProcessDepatchLastRecord(deptId: String?,contractId: String?,customerId: String?): LuYunResponse<DepatchVehicleDetailData> =
        apiCall { checkProcessDepatchLastRecordBlock(deptId,contractId,customerId) }
    /**
     * 业务其它调度点合同下拉
     */
    suspend fun checkDepatchOtherPlaces(contractId: String): LuYunResponse<MutableList<OtherPlaces>> =
        apiCall { checkDepatchOtherPlacesBlock(contractId) }


    /**
     * 业务其它调度点车队回单下拉
     */
    suspend fun dispatchVehicleExpenseCustomers(customerId: String): LuYunResponse<MutableList<out OtherCustomer>> =
        apiCall { dispatchVehicleExpenseCustomersBlock(customerId) }

    /**
     * 自动生成的回单在客户上次的卸货计量
     */
    suspend fun dispatchVehicleCustomerLastRecord(customerId: String?): LuYunResponse<DepatchVehicleDetailData> =
        apiCall { dispatchVehicleCustomerLastRecordBlock(customerId) }


    /**
     * 合同结算方式下拉
     */
    suspend fun getWorkcontractModality(): LuYunResponse<MutableList<SettleTypeData>> =
        apiCall { getWorkcontractModalityBlock() }


    /**
     * 回款录入顶部数据
     */
    suspend fun checkProcessMoneyBackInsertTop(contractId: String,customerId:String): LuYunResponse<MoneyBackInsertTopData> =
        apiCall { checkProcessMoneyBackInsertTopBlock(contractId,customerId) }


    /**
     * 回款录入车辆回款列表
     */
    suspend fun checkProcessMoneyBackInsertBotton(
        contractId: String,
        customerId: String,
        start:String,
        end:String,
        deptId: String,
        returnedAmount:String): LuYunResponse<MutableList<VehicleMoneyBack>> =
        apiCall {
            // All six arguments are non-null Strings forwarded in declared order, including the
            // start and end bounds and returnedAmount. Because every slot has the same type,
            // reordering the wrapper's parameters or this call compiles cleanly yet sends, say,
            // deptId where end is expected. The amount stays a String, so whatever formatting the
            // caller chose reaches the Block untouched.
            checkProcessMoneyBackInsertBottonBlock(
                contractId,
                customerId,
                start,
                end,
                deptId,
                returnedAmount)
        }


    /**
     * 回款明细
     */
    suspend fun checkProcessMoneyBackDetail(contractId: String?, customerId: String?, deptId: String?): LuYunResponse<MutableList<MoneyBackDetail>> =
        apiCall { checkProcessMoneyBackDetailBlock(contractId, customerId, deptId) }

    /**
     * 业务派单取消
     */
    suspend fun checkProcessDepatchCancel(id: String): LuYunResponse<Any?> =
        apiCall { checkProcessDepatchCancelBlock(id) }

    /**
     * 车辆计划标识0:进入计划列表，  1：进入计划下拉列表   2：进入派单的调度记录
     */
    suspend fun getDepatchVehicleTask(
        isList: Int?,
        date: String, depatchVehicleId: String): LuYunResponse<MutableList<DepatchVehicleTask>> =
        apiCall { getDepatchVehicleTaskBlock(isList, date, depatchVehicleId) }


    /**
     * 查看行程
     * @param id  车队主键：id
     */
    suspend fun getMyTaskList(id: String): LuYunResponse<MutableList<MyTaskListBean>> =
        apiCall { getMyTaskListBlock(id) }

    /**
     * 查看车辆GPS定位
     * @param vehicleId  车辆主键：id
     */
    suspend fun getVehicleGPS(vehicleId: String): LuYunResponse<MonitorGPS> =
        apiCall { getVehicleGPSBlock(vehicleId) }

    /**
     * 业务装货
     * @param customerType  对方类型
     * @param customerId  对方单位
     * @param vehicleId  车队
     * @param depatchVehicleId  派单车辆主键
     * @param time  自定义时间
     * @param type  是否自定义时间 1-是 0-否
     * @param address  订单地址
     * @param addressName  订单地址名字
     * @param grossWeight  毛重
     * @param netWeight  净重
     * @param tareWeight  皮重
     */
    suspend fun getDepatchVehicleLoad(customerType: String, customerId: String,vehicleId: String,depatchVehicleId: String,time: String,type: Int?,address: String,addressName: String,
    grossWeight: String, tareWeight: String, netWeight: String): LuYunResponse<Any?> =
        apiCall {
            // The eleven arguments go through in signature order: ten Strings and the nullable Int
            // type, which per the KDoc is 1 for a custom time and 0 otherwise, passed as is,
            // including null. The weights are forwarded as grossWeight, tareWeight, netWeight,
            // following the parameter list rather than the order the KDoc lists them. Any change
            // must keep matching the Block's own parameter order, since all three weights are
            // Strings.
            getDepatchVehicleLoadBlock(
                customerType,
                customerId,
                vehicleId,
                depatchVehicleId,
                time,
                type, address,
                addressName,
                grossWeight, tareWeight, netWeight
            )
        }

    /**
     * 业务装货并取消其他的和记住
     * @param depatchVehicleIds  需要取消的派单车辆主键
     * @param vehicleId  车队
     */
    suspend fun loadCancelAndRemember(depatchVehicleIds: String, vehicleId: String): LuYunResponse<Any?> =
        apiCall {
            // depatchVehicleIds is a single String even though the KDoc describes several
            // dispatch-vehicle ids, so the caller must already have combined them in whatever form
            // the Block expects; nothing is split or checked here. hasLoadRemember takes one
            // depatchVehicleId with the same vehicleId, and its LuYunResponse<String> payload is
            // handed back unchanged.
            loadCancelAndRememberBlock(
                depatchVehicleIds,
                vehicleId
            )
        }
    /**
     * 查询是否有记住的装货
     * @param depatchVehicleId  派单车辆主键
     * @param vehicleId  车队
     */
    suspend fun hasLoadRemember(depatchVehicleId: String, vehicleId: String): LuYunResponse<String> =
        apiCall { hasLoadRememberBlock(depatchVehicleId, vehicleId) }

    /**
     * 业务派单停止
     * @param id  派单车辆主键
     */
    suspend fun checkProcessDepatchStop(id: String): LuYunResponse<Any?> =
        apiCall { checkProcessDepatchStopBlock(id) }



    /**
     * 【燃料加注、配件领用、补胎登记】按ID存储图片或文件，返回文件ID
     */
    suspend fun submitUploadFileResultByProgress(@Body body: RequestBody): LuYunResponse<Any?> =
        apiCall { submitUploadFileResultByProgressBlock(body) }


    /**
     * 业务合同文案查看
     */
    suspend fun queryContractTextList(): LuYunResponse<BusinessContractData> =
        apiCall { queryContractTextListBlock() }

    /**
     * 签收人员下拉查看
     */
    suspend fun queryVerifyManList(): LuYunResponse<MutableList<VerifyManData>> =
        apiCall { queryVerifyManListBlock() }

    /**
     * 根据流程key查看流程抬头以及列表信息
     */
    suspend fun queryProcessInit(category: String): LuYunResponse<ProcessInitData> =
        apiCall { queryProcessInitBlock(category) }


    /**
     * 根据流程key+实例id查看流程详情
     */
    suspend fun queryProcessEditor(category: String, instanceId: String): LuYunResponse<ProcessEditorData> =
        apiCall { queryProcessEditorBlock(category, instanceId) }


    /**
     * 增加接口流程业务相关枚举查询
     */
    suspend fun queryProcessEditorIncrease(category: String, instanceId: String): LuYunResponse<CurrentAct> =
        apiCall { queryProcessEditorIncreaseBlock(category, instanceId) }

    /**
     * 第一步查看车辆是否需要查看控油
     */
    suspend fun queryDetails(instanceId: String): LuYunResponse<KcpdDetailsBean> =
        apiCall { queryDetailsBlock(instanceId) }

    /**
     * 查看流程图片
     */
    suspend fun queryProcessDetail(category: String, instanceId: String):LuYunResponse<ProcessEditorData> =
        apiCall { queryProcessDetailBlock(category, instanceId) }

    /**
     * 查看是否可以拖拽流程
     */
    suspend fun checkContractListAppCnt(): LuYunResponse<ContractListAppCntData> =
        apiCall { checkContractListAppCntBlock() }






}
