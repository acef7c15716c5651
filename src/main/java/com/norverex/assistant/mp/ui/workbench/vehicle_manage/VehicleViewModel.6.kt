package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherLisence
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Submits the vehicle process checks and updates: each method runs a request
// on the IO dispatcher and hands the response to the success or failure handler.
class VehicleViewModel : BaseViewModel() {

    fun checkProcessDriverLicenseUpdate( map:HashMap<String,String>){
        launch {
            // The request runs on the IO dispatcher so the blocking network call stays off the
            // caller's thread; the handlers below run back in the launch context.
            val result=withContext(Dispatchers.IO){
                // map1 is the same map object, not a copy, so the request reads the caller's
                // entries as they are when this block runs.
                val map1=map
                LuYunNetwork.processDriverLicenseUpdate(map1)
            }

            // Both handlers are given the whole response object, not an unwrapped payload.
            executeResponse(result, {
                onDriverLicenseUpdateSuccess(result)
            }, {
                onDriverLicenseUpdateFailure(result)
            })
        }
    }

    fun checkProcessOtherUpdate( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                LuYunNetwork.processOtherUpdate(map1)
            }

            executeResponse(result, {
                onOtherUpdateSuccess(result)
            }, {
                onOtherUpdateFailure(result)
            })
        }
    }

    fun checkProcessDriverQualificationUpdate( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                LuYunNetwork.processDriverQualificationUpdate(map1)
            }

            executeResponse(result, {
                onDriverQualificationUpdateSuccess(result)
            }, {
                onDriverQualificationUpdateFailure(result)
            })
        }
    }

    /**
     * Values are Any rather than String, so this insert can carry non-text fields that the other
     * request maps cannot.
     */
    fun checkProcessOtherInsert( map:HashMap<String,Any>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                LuYunNetwork.processOtherInsert(map1)
            }

            executeResponse(result, {
                onOtherInsertSuccess(result)
            }, {
                onOtherInsertFailure(result)
            })
        }
    }
    /**
     * Sends the whole list of OtherLisence entries in one request instead of a field map.
     */
    fun checkProcessOtherInsert2( other_list:ArrayList<OtherLisence>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=other_list
                LuYunNetwork.processOtherInsert2(map1)
            }

            executeResponse(result, {
                onOtherInsert2Success(result)
            }, {
                onOtherInsert2Failure(result)
            })
        }
    }

    fun checkProcessCustomerInsert( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                LuYunNetwork.processCustomerInsert(map1)
            }

            executeResponse(result, {
                onCustomerInsertSuccess(result)
            }, {
                onCustomerInsertFailure(result)
            })
        }
    }

    fun checkProcessCustomerUpdata( map:HashMap<String,String>){
        launch {
            val result=withContext(Dispatchers.IO){
                val map1=map
                LuYunNetwork.processCustomerUpdata(map1)
            }

            executeResponse(result, {
                onCustomerUpdataSuccess(result)
            }, {
                onCustomerUpdataFailure(result)
            })
        }
    }
}
