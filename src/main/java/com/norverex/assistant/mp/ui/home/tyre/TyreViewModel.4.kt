package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

class TyreViewModel : BaseViewModel() {
    //上传列表，以 JSON 作为请求体
    fun upList(mAddKcyjList: String) {
        // The string is sent unchanged as a UTF-8 JSON body. It is built before the coroutine
        // starts.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            mAddKcyjList
        )
        launch {
            // Only the request runs on the IO dispatcher. Handling the response resumes on the
            // launch dispatcher.
            val response = withContext(Dispatchers.IO) {
                upListRequest(requestBody)
            }
            // Both handlers get the same response object.
            executeResponse(response, { upListSuccess(response) }, { upListError(response) })
        }
    }

    fun checkDe(processId: String, kind: String, time: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkDeRequest(processId, kind, time)
            }
            executeResponse(response, { checkDeSuccess(response) }, { checkDeError(response) })
        }
    }

    fun checkKcpdDetails(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkKcpdRequest(id)
            }
            executeResponse(
                response,
                { checkKcpdSuccess(response) },
                { checkKcpdError(response) })
        }
    }

    fun checkKcpdDetailsBottom(id:String){
        launch {
            val response = withContext(Dispatchers.IO) {
                checkKcpdBottomRequest(id)
            }
            executeResponse(
                response,
                { checkKcpdBottomSuccess(response) },
                { checkKcpdBottomError(response) })
        }
    }

    fun checkDea(processId: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkDeaRequest(processId)
            }
            executeResponse(response, { checkDeaSuccess(response) }, { checkDeaError(response) })
        }
    }

    fun checkDeaTkjl(processId: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkDeaTkjlRequest(processId)
            }
            executeResponse(
                response,
                { checkDeaTkjlSuccess(response) },
                { checkDeaTkjlError(response) })
        }
    }

    fun checkListThree(parentId: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkListThreeRequest(parentId)
            }
            executeResponse(
                response,
                { checkListThreeSuccess(response) },
                { checkListThreeError(response) })
        }
    }

    fun controlWithProgress(
        access: Boolean,
        taskId: String,
        processInstanceId: String
    ) {
        launch {
            // Unlike the other calls, nothing is moved to Dispatchers.IO here, and no response is
            // handled. The task gets this view model to report its own result.
            controlWithProgressTask(access, taskId, processInstanceId, this@TyreViewModel)
        }
    }

    fun controlWithProgressSubmit(
        access: Boolean,
        hashMap: HashMap<String, Any>,
        taskId: String,
        processInstanceId: String,
        yijian: String
    ) {
        launch {
            // The arguments go in a different order from this method's own parameters:
            // processInstanceId comes before taskId, and yijian before hashMap. Keep the two in
            // step when editing either signature.
            controlWithProgressSubmitTask(
                access,
                processInstanceId,
                taskId,
                yijian,
                hashMap,
                this@TyreViewModel
            )
        }
    }

}
