package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

class BusinessViewModel : BaseViewModel() {

    /**
     * 自动 配载/调度 数据保存上传 - 签收
     */
    fun dispatchVelBackDriverSureAuto(
        data: List<SocketMyTaskDataDetail>?
    ) {
        // A null list is serialised by Gson as the JSON literal null, so a body is still sent.
        val params = Gson().toJson(data)
        val body: RequestBody =
            RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                params
            )
        launch({
            // The request runs on the IO dispatcher. The result is handled after withContext
            // returns, back in the launching coroutine's context.
            val result = withContext(Dispatchers.IO) {
                dispatchVelBackDriverSureAutoCustomResponse(
                    body
                )
            }
            // Both branches receive the whole result. executeResponse decides which one runs.
            executeResponse(result, { dispatchVelBackDriverSureAutoSuccess(result) },
                { dispatchVelBackDriverSureAutoError(result) })
        })
    }

    /**
     * 自动 配载/调度 数据保存上传 -取消
     */
    fun dispatchVelBackDriverCancelAuto(
        data: SocketMyTaskDataDetail
    ) {
        // The body is built before launch, so the JSON reflects the detail's state at the time of
        // the call, not when the request is sent.
        val params = Gson().toJson(data)
        val body: RequestBody =
            RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                params
            )
        launch({
            val result = withContext(Dispatchers.IO) {
                dispatchVelBackDriverCancelAutoCustomResponse(
                    body
                )
            }
            executeResponse(result, { dispatchVelBackDriverCancelAutoSuccess(result) },
                { dispatchVelBackDriverCancelAutoError(result) })
        })
    }

    fun loadCancelAndRemember(
        depatchVehicleIds: String?, vehicleId: String?
    ) {

        launch({
            val result = withContext(Dispatchers.IO) {
                loadCancelAndRememberCustomResponse(
                    depatchVehicleIds, vehicleId
                )
            }
            executeResponse(result, { loadCancelAndRememberSuccess(result) },
                { loadCancelAndRememberError(result) })
        })
    }

    fun hasLoadRemember(
        depatchVehicleId: String?, vehicleId: String?
    ) {
        launch({
            hasLoadRememberRequest(depatchVehicleId, vehicleId)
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
                // The callee's argument order differs from this method's: deptId and vehicleId
                // come before the date type.
                queryHomeDataCustomResponse(deptId, vehicleId, mDateType, driverId, date)
            }
            executeResponse(result, { queryHomeDataSuccess(result) },
                { queryHomeDataError(result) })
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
                queryStatAllDataCustomResponse(time, type, deptId, vehicleId)
            }
            TextUtils.isEmpty(result.error)
            // Only the data payload is logged, on both success and error responses.
            LogUtils.d("response= " + result.data)
            executeResponse(result, { queryStatAllDataSuccess(result) },
                { queryStatAllDataError(result) })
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
                queryAccountsStatsDataCustomResponse(
                    time,
                    contractId,
                    customerId,
                    deptId,
                    vehicleId
                )
            }
            executeResponse(result, { queryAccountsStatsDataSuccess(result) },
                { queryAccountsStatsDataError(result) })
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
                queryDispatchStatsDataCustomResponse(time, deptId, vehicleId, type)
            }
            executeResponse(result, { queryDispatchStatsDataSuccess(result) },
                { queryDispatchStatsDataError(result) })
        })
    }

}
