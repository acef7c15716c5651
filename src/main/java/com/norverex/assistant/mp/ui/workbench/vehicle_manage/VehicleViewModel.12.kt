package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Launchers that load vehicle, driver, customer and licence data on the IO dispatcher
// and pass each response to its success or error handler.
class VehicleViewModel : BaseViewModel() {

    /**
     * Each call starts its own launch and nothing here cancels an earlier one, so repeated calls
     * run concurrently and their handlers fire in completion order, not call order. The other
     * launchers behave the same way.
     */
    fun checkProcessDrivingTypeList(name: String) {
        launch {
            // withContext suspends until the fetch returns on the IO dispatcher, so
            // executeResponse and both handlers run back in the launching context rather than on
            // IO.
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchProcessDrivingTypeList(name)
            }
            // executeResponse decides which block runs; either way the handler receives the whole
            // response, not unwrapped data.
            executeResponse(
                response = response,
                successBlock = {
                    onProcessDrivingTypeListSuccess(response)
                },
                errorBlock = {
                    onProcessDrivingTypeListFailure(response)
                }
            )
        }
    }

    fun checkProcessIcenseList(name: String) {
        launch {
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchProcessIcenseList(name)
            }
            executeResponse(
                response = response,
                successBlock = {
                    onProcessIcenseListSuccess(response)
                },
                errorBlock = {
                    onProcessIcenseListFailure(response)
                }
            )
        }
    }

    fun checkProcessIcenseTypeList(name: String) {
        launch {
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchProcessIcenseTypeList(name)
            }
            executeResponse(
                response = response,
                successBlock = {
                    onProcessIcenseTypeListSuccess(response)
                },
                errorBlock = {
                    onProcessIcenseTypeListFailure(response)
                }
            )
        }
    }

    /**
     * id may be null and is passed to the fetch without a check.
     */
    fun checkProcessVehicleDetails(id: String?) {
        launch {
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchProcessVehicleDetails(id)
            }
            executeResponse(
                response = response,
                successBlock = {
                    onProcessVehicleDetailsSuccess(response)
                },
                errorBlock = {
                    onProcessVehicleDetailsFailure(response)
                }
            )
        }
    }

    /**
     * id may be null and is handed to the fetch as is, as in checkProcessVehicleDetails.
     */
    fun myVehicleDetails(id: String?) {
        launch {
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchMyVehicleDetails(id)
            }
            executeResponse(
                response = response,
                successBlock = {
                    onMyVehicleDetailsSuccess(response)
                },
                errorBlock = {
                    onMyVehicleDetailsFailure(response)
                }
            )
        }
    }

    fun checkCustomerData(id: String) {
        launch {
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchCustomerData(id)
            }
            executeResponse(
                response = response,
                successBlock = {
                    onCustomerDataSuccess(response)
                },
                errorBlock = {
                    onCustomerDataFailure(response)
                }
            )
        }
    }

    fun checkCustomerTypeList() {
        launch {
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchCustomerTypeList()
            }
            executeResponse(
                response = response,
                successBlock = {
                    onCustomerTypeListSuccess(response)
                },
                errorBlock = {
                    onCustomerTypeListFailure(response)
                }
            )
        }
    }

    fun checkProcessDriverDetails(id: String) {
        launch {
            val response: LuYunResponse<Any> = withContext(Dispatchers.IO) {
                fetchProcessDriverDetails(id)
            }
            executeResponse(
                response = response,
                successBlock = {
                    onProcessDriverDetailsSuccess(response)
                },
                errorBlock = {
                    onProcessDriverDetailsFailure(response)
                }
            )
        }
    }
}
