package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {

    fun checkProcessNotice(userId: String, redirect: String?, current: Int, size: Int){
        launch {
            // The request runs on the IO dispatcher; executeResponse then runs back in the launch
            // coroutine.
            val response = withContext(Dispatchers.IO) {
                customResponse(userId, redirect, current, size)
            }
            // Both the success and the error callbacks receive the same response object.
            executeResponse(response, { checkProcessNoticeSuccess(response) }, { checkProcessNoticeError(response) })
        }
    }

    fun deleteItem(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                customResponse(id)
            }
            executeResponse(response, { deleteItemSuccess(response) }, { deleteItemError(response) })
        }
    }
    fun changeItem(id: String, status: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                customResponse(id, status)
            }
            executeResponse(response, { changeItemSuccess(response) }, { changeItemError(response) })
        }
    }


    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessChepai(id)
            }
            executeResponse(response, { checkProcessAnnouncementDetailSuccess(response) }, { checkProcessAnnouncementDetailError(response) })
        }
    }



    /**
     * Every filter is nullable and is passed through unchanged.
     */
    fun checkProcessDepatchList(current: Int?, startTimeStr: String?, deptId: String?, vehicleId: String?, contractId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                customResponse(current, startTimeStr, deptId, vehicleId, contractId)
            }
            executeResponse(response, { checkProcessDepatchListSuccess(response) }, { checkProcessDepatchListError(response) })
        }
    }



    fun checkProcessDepatchDetail(id: String, vehicleId : String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                customResponse(id, vehicleId)
            }
            executeResponse(response, { checkProcessDepatchDetailSuccess(response) }, { checkProcessDepatchDetailError(response) })
        }
    }

    /**
     * Same detail request as checkProcessDepatchDetail, plus a second request whose result is
     * stored on the detail data.
     */
    fun checkProcessDepatchDetailAndState(id: String, vehicleId : String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                customResponse(id, vehicleId)
            }
            // The state request starts only after the detail request returns, and it is keyed by
            // id alone, without vehicleId.
            val responseState = withContext(Dispatchers.IO) {
                stateResponse(id)
            }
            // Merge the separately fetched state into the detail before publishing it
            (response.data as DepatchVehicleDetailData).state = responseState.data as Boolean?
            executeResponse(response, { checkProcessDepatchDetailAndStateSuccess(response) }, { checkProcessDepatchDetailAndStateError(response) })
        }
    }
}
