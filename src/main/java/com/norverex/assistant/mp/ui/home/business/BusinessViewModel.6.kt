package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {

    //检查调度详情记录
    fun checkProcessDepatchDetailRecord(id: String, vehicleId: String?) {
        launch {
            // The three requests run one after another, not in parallel; each withContext suspends
            // until its call returns, so the total wait is the sum of all three.
            val deptchResp = withContext(Dispatchers.IO) {
                detailResponse(id, vehicleId)
            }
            val modalityResp = withContext(Dispatchers.IO) {
                detailModalityResponse()
            }
            val stateResp = withContext(Dispatchers.IO) {
                detailStateResponse(id)
            }
            //保存业务数据状态
            deptchResp.data.loadState = stateResp.data.load
            deptchResp.data.unloadState = stateResp.data.unload

            val recordData = CustomerLastRecordData(deptchResp.data, modalityResp.data)

            val errorResp = when {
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
            // record or an error. A null error falls back to the fixed failure text.
            executeResponse(
                errorResp,
                { processDepatchDetailRecord.value = Success(recordData) },
                { processDepatchDetailRecord.value = Error(errorResp.error ?: "请求失败") }
            )

            // This publishes the dispatch response on its own, whatever the modality response
            // returned, so a second observer can react to the dispatch result alone.
            executeResponse(
                deptchResp,
                { ifProcessDepatchDetailRecord.value = Success(deptchResp.data) },
                { ifProcessDepatchDetailRecord.value = Error(deptchResp.error ?: "请求失败") }
            )
        }
    }

    //检查地址列表
    fun checkAddressList() {
        launch {
            val addressResp = withContext(Dispatchers.IO) {
                addressListResponse()
            }
            executeResponse(
                addressResp,
                { addressList.value = Success(addressResp.data) },
                { addressList.value = Error(addressResp.error ?: "请求失败") }
            )
        }
    }

    //检查调度最后一条记录
    fun checkProcessDepatchLastRecord(deptId: String?, contractId: String?, source: String?) {
        launch {
            val lastResp = withContext(Dispatchers.IO) {
                lastRecordResponse(deptId, contractId)
            }
            executeResponse(
                lastResp,
                { processDepatchLastRecord.value = Success(lastResp.data) },
                { processDepatchLastRecord.value = Error(lastResp.error ?: "请求失败") }
            )
        }
    }

    //检查调度详情记录2
    fun checkProcessDepatchDetailRecord2(deptId: String?, contractId: String?, customerId: String?) {
        launch {
            val deptchResp = withContext(Dispatchers.IO) {
                detail2Response(deptId, contractId, customerId)
            }
            // Runs only after the dispatch request finishes; the two calls are sequential.
            val modalityResp = withContext(Dispatchers.IO) {
                detail2ModalityResponse()
            }
            val recordData = CustomerLastRecordData(deptchResp.data, modalityResp.data)

            val errorResp = when {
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
                { processDepatchDetailRecord2.value = Success(recordData) },
                { processDepatchDetailRecord2.value = Error(errorResp.error ?: "请求失败") }
            )

            // This reports the dispatch response separately from the combined record above,
            // whatever the modality response returned.
            executeResponse(
                deptchResp,
                { ifProcessDepatchDetailRecord2.value = Success(deptchResp.data) },
                { ifProcessDepatchDetailRecord2.value = Error(deptchResp.error ?: "请求失败") }
            )
        }
    }

    //检查调度其他地点
    fun checkDepatchOtherPlaces(isRefresh: Boolean, contractId: String?) {
        launch {
            val placesResp = withContext(Dispatchers.IO) {
                otherPlacesResponse(isRefresh, contractId)
            }
            executeResponse(
                placesResp,
                { depatchOtherPlaces.value = Success(placesResp.data) },
                { depatchOtherPlaces.value = Error(placesResp.error ?: "请求失败") }
            )
        }
    }

    //调度车辆费用客户
    fun dispatchVehicleExpenseCustomers(customerId: String?) {
        launch {
            val customersResp = withContext(Dispatchers.IO) {
                expenseCustomersResponse(customerId)
            }
            executeResponse(
                customersResp,
                { vehicleExpenseCustomers.value = Success(customersResp.data) },
                { vehicleExpenseCustomers.value = Error(customersResp.error ?: "请求失败") }
            )
        }
    }
}
