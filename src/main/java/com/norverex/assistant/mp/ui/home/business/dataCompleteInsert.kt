/*
 * Serializes a CurrentAct with Gson and wraps it as a UTF-8 JSON request body. It then posts the
 * body through repository.dataCompleteInsert on the IO dispatcher. The response goes to
 * executeResponse, with dataInsertSuccess as the success handler and error_description copied into
 * errMsg on error.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.CurrentAct
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

fun BusinessViewModel.dataCompleteInsertRequest(mProcessInitData: CurrentAct) {
    viewModelScope.launch {
        //调用网络请求，返回对象
        LogUtils.d("createSendCarOrder()")
        val json = Gson().toJson(mProcessInitData)
        LogUtils.d("json()")
        // The JSON body is built before the switch to IO, so only the repository call runs off the
        // launching dispatcher.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), json
        )
        val finallyResponse = withContext(Dispatchers.IO) {
            repository.dataCompleteInsert(body)
        }
        // the outcome is handled by executeResponse below
        if (TextUtils.isEmpty(finallyResponse.error)) {

        } else {
        }
        // This logs data whether or not the call failed.
        LogUtils.d("response= ${finallyResponse.data}")
        executeResponse(
            finallyResponse,
            { dataInsertSuccess(finallyResponse) },
            { errMsg.value = finallyResponse.error_description }
        )
    }
}
