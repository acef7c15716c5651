package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Tyre, salary, repair and cost statistics actions. Most of them launch a request on the
// IO dispatcher and hand the response to the shared success and failure handlers. They
// use the inherited launch function from BaseViewModel.
class TyreViewModel : BaseViewModel() {
    
    fun checkStockStatisticsApp(time: String) {
        launch {
            // The request runs on the IO dispatcher. The coroutine then returns to launch's
            // dispatcher before executeResponse, so the handlers do not run on IO.
            val response = withContext(Dispatchers.IO) { checkStockStatisticsAppRequest(time) }
            // executeResponse picks which handler runs, and both handlers get the same response
            // object.
            executeResponse(response, { checkStockStatisticsAppSuccess(response) }, { checkStockStatisticsAppFailure(response) })
        }
    }
    
    fun checkStockPutPageApp(page: Int, time: String) {
        launch {
            val response = withContext(Dispatchers.IO) { checkStockPutPageAppRequest(page, time) }
            executeResponse(response, { checkStockPutPageAppSuccess(response) }, { checkStockPutPageAppFailure(response) })
        }
    }
    
    fun checkProcessSalaryTJFX_Admin(time: String, deptId: String, driverId: String) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessSalaryTJFXAdminRequest(time, deptId, driverId) }
            executeResponse(response, { checkProcessSalaryTJFXAdminSuccess(response) }, { checkProcessSalaryTJFXAdminFailure(response) })
        }
    }
    
    /**
     * driverId may be null and is passed to the request unchanged.
     */
    fun checkProcessSalaryDetail(time: String, driverId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) { checkProcessSalaryDetailRequest(time, driverId) }
            executeResponse(response, { checkProcessSalaryDetailSuccess(response) }, { checkProcessSalaryDetailFailure(response) })
        }
    }
    
    /**
     * groupBy and time are required. The other filters may be null and are forwarded in the same
     * order.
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
            val response = withContext(Dispatchers.IO) { checkProcessRepairTJFXNewRequest(groupBy, time, deptId, vehicleId, userId, repairDept) }
            executeResponse(response, { checkProcessRepairTJFXNewSuccess(response) }, { checkProcessRepairTJFXNewFailure(response) })
        }
    }
    
    fun checkSpecialExpensesStats(
        time: String,
        deptId: String?,
        vehicleId: String?,
        type: String
    ) {
        launch {
        }
    }

    fun specialExpensesStats(
        date: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        type: String
    ) {
        // type is passed second, ahead of deptId, which differs from the parameter order. Keep
        // this mapping when either signature changes.
        launch { specialExpensesStatsRequest(date, type, deptId, vehicleId, userId) }
    }

    fun checkOtherCostStats(
        time: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?
    ) {
        launch {
            // This is the same pattern with the response named result.
            val result = withContext(Dispatchers.IO) { checkOtherCostStatsRequest(time, deptId, vehicleId, userId) }
            executeResponse(result, { checkOtherCostStatsSuccess(result) }, { checkOtherCostStatsFailure(result) })
        }
    }
    
    /**
     * This takes the same filters as checkProcessRepairTJFXNew, forwarded in the same order to the
     * tyre request.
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
            val response = withContext(Dispatchers.IO) { checkProcessTyrerTJFXNewRequest(groupBy, time, deptId, vehicleId, userId, repairDept) }
            executeResponse(response, { checkProcessTyrerTJFXNewSuccess(response) }, { checkProcessTyrerTJFXNewFailure(response) })
        }
    }
    
}
