package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Workbench vehicle-management requests that load lists and details on the
 * IO dispatcher and hand each response to the success or failure handlers.
 */
class VehicleViewModel : BaseViewModel() {

    fun checkPersionPostList() {
        launch {
            // withContext suspends until the request returns on the IO dispatcher, so the main
            // thread is never blocked and resultBase is read only after the call finishes.
            val resultBase = withContext(Dispatchers.IO) {
                resultDetails()
            }
            // executeResponse chooses between the two lambdas; both hand over the same resultBase,
            // so the failure handler gets the full response object too.
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }
        }
    }

    fun checkBreakListNewDetails(
        id: String
    ) {
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                // The id is forwarded unchanged; nothing here checks it, so an empty string
                // reaches the request as is.
                resultDetails(id)
            }
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }
        }
    }

    fun checkCarNumList(
        deptId: String
    ){
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                // deptId is passed through without checks, like the ids in the other methods.
                resultDetails(deptId)
            }
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }

        }

    }

    fun checkProblemList(){
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                // This uses the same no-argument request as checkPersionPostList.
                resultDetails()
            }
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }

        }

    }

    fun checkProblemList2(
        id: String
    ){
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                resultDetails(id)
            }
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }

        }

    }

    fun checkProblemDetails(
        id: String
    ){
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                resultDetails(id)
            }
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }

        }

    }

    fun checkfklx(
        id: String
    ){
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                resultDetails(id)
            }
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }

        }

    }

    fun checkyhfk(
        id: String
    ){
        launch {
            val resultBase = withContext(Dispatchers.IO) {
                resultDetails(id)
            }
            executeResponse(resultBase, {
                onSuccess(resultBase)
            }) {
                onFailure(resultBase)
            }
        }
    }

}
