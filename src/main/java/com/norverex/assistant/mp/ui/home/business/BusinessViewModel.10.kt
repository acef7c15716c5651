package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {

    /**
     * 获取调度管理-调度统计-按天统计数据
     */
    private val _dispatchStatsDataVehicleDaySuccess = SingleLiveEvent<LuYunResponse>()
    private val _dispatchStatsDataVehicleDayFailure = SingleLiveEvent<LuYunResponse>()

    /**
     * Only time is required. deptId and vehicleId are forwarded to rep unchanged, even when null.
     */
    fun queryDispatchStatsDataVehicleDay(
        time: String,
        deptId: String?,
        vehicleId: String?
    ) {
        launch {
            // The repository call runs inside withContext(Dispatchers.IO), so the network work
            // stays off the coroutine's own dispatcher. Execution returns to that dispatcher
            // before the result is used.
            val response = withContext(Dispatchers.IO) {
                rep.dispatchStatsDataVehicleDay(time, deptId, vehicleId)
            }
            // The event value is set only after withContext has returned, never on an IO thread.
            // Both branches publish the whole response, so failure observers receive the same
            // object as success observers.
            executeResponse(
                response, { _dispatchStatsDataVehicleDaySuccess.value = response },
                { _dispatchStatsDataVehicleDayFailure.value = response }
            )
        }
    }


    /*
    获取合同对应调度合计数据
     */
    private val _contractDispatchDataSuccess = SingleLiveEvent<LuYunResponse>()
    private val _contractDispatchDataFailure = SingleLiveEvent<LuYunResponse>()
    fun queryContractDispatchData(
        contractId : String
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                rep.getContractDispatchData(contractId)
            }
            executeResponse(
                response,
                { _contractDispatchDataSuccess.value = response },
                { _contractDispatchDataFailure.value = response }
            )
        }
    }
    /*
    获取合同对应调度合计数据
     */
    private val _contractDispatchBackDataSuccess = SingleLiveEvent<LuYunResponse>()
    private val _contractDispatchBackDataFailure = SingleLiveEvent<LuYunResponse>()
    fun queryContractDispatchBackData(
        contractId : String
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                rep.getContractDispatchBackData(contractId)
            }
            executeResponse(
                response,
                { _contractDispatchBackDataSuccess.value = response },
                { _contractDispatchBackDataFailure.value = response }
            )
        }
    }

    /**
     * 配车回单统计-顶部数据汇总
     */
    private val _backStatsDataSuccess = SingleLiveEvent<LuYunResponse>()
    private val _backStatsDataFailure = SingleLiveEvent<LuYunResponse>()

    fun queryBackStatsData(
        time: String,
        deptId: String?,
        vehicleId: String?,
        contractId: String?,
        customerId: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                rep.backStatsData(time, deptId, vehicleId, contractId, customerId)
            }
            executeResponse(
                response, { _backStatsDataSuccess.value = response },
                { _backStatsDataFailure.value = response }
            )
        }
    }

    /**
     * 配车回单统计-运费应收数据汇总
     */
    private val _backStatsReceivableDataSuccess = SingleLiveEvent<LuYunResponse>()
    private val _backStatsReceivableDataFailure = SingleLiveEvent<LuYunResponse>()

    /**
     * Unlike queryBackStatsData, customerId comes before contractId here, matching
     * rep.backStatsReceivableData. Both are String?, so the compiler won't catch swapped
     * arguments.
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
                rep.backStatsReceivableData(time, deptId, vehicleId, customerId, contractId)
            }
            executeResponse(
                response, { _backStatsReceivableDataSuccess.value = response },
                { _backStatsReceivableDataFailure.value = response }
            )
        }
    }
    //配车回单和删除合并到一个接口
    private val _bakAndReturnSuccess = SingleLiveEvent<LuYunResponse>()
  private val _bakAndReturnFailure = SingleLiveEvent<LuYunResponse>()

    fun querybakAndReturn(
        time: String,
        deptId: String?,
        vehicleId: String?,
        customerId: String?,
        contractId: String?
    ) {
        launch {
            // querybakAndReturnTask takes contractId and customerId first, in a different order
            // from this method's parameters. This method sets no event itself; any result handling
            // belongs to querybakAndReturnTask.
            querybakAndReturnTask(contractId,customerId,time,deptId,vehicleId)
        }
    }

    /**
     * 配车统计-按客户统计筛选
     */
    private val _backStatsDataByCustomSuccess = SingleLiveEvent<LuYunResponse>()
    private val _backStatsDataByCustomFailure = SingleLiveEvent<LuYunResponse>()

    fun queryBackStatsDataByCustom(
        time: String,
        deptId: String?,
        vehicleId: String?,
        contractId: String?,
        customerId: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                rep.backStatsDataByCustom(time, deptId, vehicleId, contractId, customerId)
            }
            executeResponse(
                response, { _backStatsDataByCustomSuccess.value = response },
                { _backStatsDataByCustomFailure.value = response }
            )
        }
    }

    /**
     * 申请单-跳转业务
     * 无二级业务
     */
    fun queryProcessInitNoProcess(category: String, id: String?) {
        // The launched coroutine does nothing but forward both arguments, including a null id, to
        // processInitNoProcess.
        launch {
            processInitNoProcess(category, id)
        }
    }

    /**
     * 申请单-跳转业务
     * 车辆事件，二级业务处理
     */
    fun queryProcessInit(category: String, id: String?) {
        // Same as queryProcessInitNoProcess, but the call goes to processInit.
        launch {
            processInit(category, id)
        }
    }

}
