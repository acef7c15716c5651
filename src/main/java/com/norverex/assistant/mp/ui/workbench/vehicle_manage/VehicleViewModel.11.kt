package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Each request is fetched on the IO dispatcher and then handed to the shared response handling.
class VehicleViewModel : BaseViewModel() {

    val otherVehicleData = MutableLiveData<LuYunResponse>()

    fun checkProcessOtherVehicleData(vehicleId: String) {
        launch {
            // The request runs on the IO dispatcher so the blocking call stays off the coroutine's
            // own thread. Only the result comes back for handling.
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.getOtherVehicleData(
                    vehicleId
                )
            }
            // Both branches post the same response, so observers receive failures as well as
            // successes and must check the response themselves.
            executeResponse(luYunResponse, {
                // postValue delivers on the main thread. If several values are posted before that
                // happens, observers see only the last one.
                otherVehicleData.postValue(luYunResponse)
            }, {
                otherVehicleData.postValue(luYunResponse)
            })
        }
    }

    val otherVehicleDetailData = MutableLiveData<LuYunResponse>()

    fun checkProcessOtherVehicleDetailData(id: String) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.getOtherVehicleDetailData(
                    id
                )
            }
            executeResponse(luYunResponse, {
                otherVehicleDetailData.postValue(luYunResponse)
            }, {
                otherVehicleDetailData.postValue(luYunResponse)
            })
        }
    }

    val customerList = MutableLiveData<LuYunResponse>()

    /**
     * Overlapping calls are neither cancelled nor ordered. Results post in completion order, so a
     * slow earlier page can replace a later one in customerList.
     */
    fun checkProcessCustomerList(search: String, current: Int) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.getCustomerList(
                    search, current
                )
            }
            executeResponse(luYunResponse, {
                customerList.postValue(luYunResponse)
            }, {
                customerList.postValue(luYunResponse)
            })
        }
    }

    val customerV1List = MutableLiveData<LuYunResponse>()

    /**
     * A null type is passed on unchanged, so the default and an explicit null reach
     * getCustomerList's sibling request the same way.
     */
    fun checkProcessCustomerV1List(search: String, current: Int, type: Int? = null) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.getCustomerV1List(
                    search, current, type
                )
            }
            executeResponse(luYunResponse, {
                customerV1List.postValue(luYunResponse)
            }, {
                customerV1List.postValue(luYunResponse)
            })
        }
    }

    val applyUserList = MutableLiveData<LuYunResponse>()

    fun checkProcessApplyUserList(current: Int) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.getApplyUserList(current)
            }
            executeResponse(luYunResponse, {
                applyUserList.postValue(luYunResponse)
            }, {
                applyUserList.postValue(luYunResponse)
            })
        }
    }

    val wanList = MutableLiveData<LuYunResponse>()

    fun checkWan(
        userId: String
    ) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.checkApplyWan(
                    userId
                )
            }
            executeResponse(luYunResponse, {
                wanList.postValue(luYunResponse)
            }, {
                wanList.postValue(luYunResponse)
            })
        }
    }

    val applyUserAdd = MutableLiveData<LuYunResponse>()

    /**
     * The caller's map is passed straight to insertApplyUser, and later changes to it are not
     * isolated from the request.
     */
    fun checkProcessApplyUserInsert(map: HashMap<String, Any>) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.insertApplyUser(
                    map
                )
            }
            executeResponse(luYunResponse, {
                applyUserAdd.postValue(luYunResponse)
            }, {
                applyUserAdd.postValue(luYunResponse)
            })
        }
    }

    val drivingList = MutableLiveData<LuYunResponse>()

    fun checkProcessDrivingList(name: String) {
        launch {
            val luYunResponse = withContext(Dispatchers.IO) {
                HttpRequestInstance.selectDrivingList(name)
            }
            executeResponse(luYunResponse, {
                drivingList.postValue(luYunResponse)
            }, {
                drivingList.postValue(luYunResponse)
            })
        }
    }

}
