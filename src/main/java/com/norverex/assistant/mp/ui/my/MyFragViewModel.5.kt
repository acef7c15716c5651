package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Launchers that submit and insert maintenance, cost, salary and work-day records, and check
 * vehicle and fuel status. Each one runs a request on the IO dispatcher and hands the response
 * to success or error handlers.
 */
class MyFragViewModel : BaseViewModel() {

    //完成提车
    fun insertFiniish(map: HashMap<String, Any>) {
        // Each call starts its own coroutine, so two quick calls can finish in either order. The
        // one that completes last sets the holder's final value.
        launch {
            // The repository call runs on the IO dispatcher so the request stays off the caller's
            // thread. withContext suspends until it returns, so the handlers below only ever see a
            // finished response.
            val resultDetails = withContext(Dispatchers.IO) {
                repository.insertFiniishDetails(map)
            }
            // executeResponse decides which of the two lambdas runs. Both of them publish the same
            // response object, so error observers receive the whole response, not just a flag.
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertFiniishSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertFiniishError.value = this
                }
            })
        }
    }

    //保养提交
    fun checkProcessSubmitMaintenance(map: HashMap<String, Any>) {
        launch {
            val resultDetails = withContext(Dispatchers.IO) {
                repository.checkProcessSubmitMaintenanceDetails(map)
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    checkProcessSubmitMaintenanceSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    checkProcessSubmitMaintenanceError.value = this
                }
            })
        }
    }

    //其他费用
    fun insertOtherCostItem(map: HashMap<String, Any>) {
        launch {
            var resultDetails = withContext(Dispatchers.IO) {
                repository.insertOtherCostItemDetails(map)
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertOtherCostItemSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertOtherCostItemError.value = this
                }
            })
        }
    }

    //上传薪资
    fun insertSalaty(map: HashMap<String, Any>) {
        launch {
            var resultDetails = withContext(Dispatchers.IO) {
                repository.insertSalatyDetails(map)
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertSalatySuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertSalatyError.value = this
                }
            })
        }
    }

    //排班提交
    fun insertWorkDaysSetting(id: String, tenantId: String, days: String) {
        launch {
            var resultDetails = withContext(Dispatchers.IO) {
                // Arguments are passed by position, so id, tenantId and days must stay in the
                // repository method's parameter order.
                repository.insertWorkDaysSettingDetails(
                    id,
                    tenantId,
                    days
                )
            }
            executeResponse(resultDetails, {
                resultDetails.apply {
                    insertWorkDaysSettingSuccess.value = this
                }
            }, {
                resultDetails.apply {
                    insertWorkDaysSettingError.value = this
                }
            })
        }
    }


    //关闭自动季节保养
    fun checkFuelFrequencyItemStatus(id: String) {
        launch {
            // This uses the same request-then-publish pattern as the submit methods, with only the
            // id sent.
            val checkProcessChepai = withContext(Dispatchers.IO) {
                repository.checkFuelFrequencyItemStatusDetails(id)
            }
            executeResponse(checkProcessChepai, {
                checkProcessChepai.apply {
                    checkFuelFrequencyItemStatusSuccess.value = this
                }
            }, {
                checkProcessChepai.apply {
                    checkFuelFrequencyItemStatusError.value = this
                }
            })
        }
    }


    //更换车辆状态
    fun checkProcessVehicle(vehicleId: String) {
        launch {
            val checkProcessChepai = withContext(Dispatchers.IO) {
                repository.checkProcessVehicleDetails(vehicleId)
            }
            executeResponse(checkProcessChepai, {
                checkProcessChepai.apply {
                    checkProcessVehicleSuccess.value = this
                }
            }, {
                checkProcessChepai.apply {
                    checkProcessVehicleError.value = this
                }
            })
        }
    }
}
