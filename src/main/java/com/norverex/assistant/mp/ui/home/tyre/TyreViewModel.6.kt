package com.norverex.assistant.mp.ui.home.tyre

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.SpecialExcelData
import com.norverex.assistant.mp.data.datas.TyreStatsDetailDataBean
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Loads tyre, parts, salary, top-list and stock statistics: each request runs on the IO
// dispatcher and its result is handed to executeResponse with a success and a failure handler.
class TyreViewModel : BaseViewModel() {

    val mRepairStatsDetailDataBean = MutableLiveData<RepairStatsDetailDataBean?>()
    val mTyreStatsDetailDataBean = MutableLiveData<TyreStatsDetailDataBean?>()
    val mFuelStatsDetailDataBean = MutableLiveData<FuelStatsDetailDataBean?>()
    val mSpecialExcelData = MutableLiveData<SpecialExcelData?>()

    fun checkProcessPartsTJFX(time: String, deptId: String?, vehicleId: String?, userId: String?) {
        launch {
            // The request runs on the IO dispatcher. The coroutine then resumes on the dispatcher
            // that launched it, so executeResponse and both handlers run there rather than on IO.
            val response = withContext(Dispatchers.IO) {
                checkProcessPartsTJFXFlow(time, deptId, vehicleId, userId)
            }
            // The container is built from response.data before executeResponse decides the
            // outcome, so it is created on the failure path too. Only the success handler receives
            // it.
            val container = Container6(response.data)
            executeResponse(response,
                { checkProcessPartsTJFXSuccess(container) },
                { checkProcessPartsTJFXFailure(response) }
            )
        }
    }

    /**
     * size and current are passed to the request unchanged, with no range check here.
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
        // Each call starts its own coroutine and never cancels an earlier one. Repeated calls can
        // therefore finish out of order, and the handler that runs last decides the final state.
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessPartsTJFXDayFlow(time, deptId, vehicleId, userId, size, current, carType)
            }
            // Both handlers get the whole response object, not just its data.
            executeResponse(response,
                { checkProcessPartsTJFXDaySuccess(response) },
                { checkProcessPartsTJFXDayFailure(response) }
            )
        }
    }

    /**
     * deptId and driverId must be non-null here, unlike the ids in the parts queries.
     */
    fun checkProcessSalaryTJFX(time: String, deptId: String, driverId: String, salaryGroupId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessSalaryTJFXFlow(time, deptId, driverId, salaryGroupId)
            }
            executeResponse(response,
                { checkProcessSalaryTJFXSuccess(response) },
                { checkProcessSalaryTJFXFailure(response) }
            )
        }
    }

    fun checkTopList() {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkTopListFlow()
            }
            executeResponse(response,
                { checkTopListSuccess(response) },
                { checkTopListFailure(response) }
            )
        }
    }

    fun checkStockList(time: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkStockListFlow(time)
            }
            executeResponse(response,
                { checkStockListSuccess(response) },
                { checkStockListFailure(response) }
            )
        }
    }

    fun checkStocklijList(time: String, flag: String, size: Int, current: Int) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkStocklijListFlow(time, flag, size, current)
            }
            executeResponse(response,
                { checkStocklijListSuccess(response) },
                { checkStocklijListFailure(response) }
            )
        }
    }

    fun checkStockTKGLList(time: String, type: String, size: Int, current: Int) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkStockTKGLListFlow(time, type, size, current)
            }
            executeResponse(response,
                { checkStockTKGLListSuccess(response) },
                { checkStockTKGLListFailure(response) }
            )
        }
    }
}
