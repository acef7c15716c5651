/*
 * Serializes a complete-or-return request to JSON, sends it through ControlWithProgressRequest off
 * the main thread, and then hands the response to executeResponse, which gets one success update
 * and one error update that both write view model state.
 */
package com.norverex.assistant.mp.ui.home.breaks

import android.text.TextUtils
import com.google.gson.Gson
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

class BreakRuleViewModelControlWithProgress(private val requestBody: BusinessViewModel.CompleteOrReturnRequestBody, private val model: BreakRuleViewModel) {
    suspend fun invoke() {
        LogUtils.d("controlWithProgress")
        val json = Gson().toJson(requestBody)

        // The Gson output goes into the body as it is, labelled as UTF-8 JSON.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        // The request runs on the IO dispatcher, and withContext resumes in the caller's context
        // before either update runs.
        val finallyResponse = withContext(Dispatchers.IO) {
            ControlWithProgressRequest(model, body)()
        }
        TextUtils.isEmpty(finallyResponse.error)
        executeResponse(finallyResponse, {
            ControlWithProgressSuccessUpdate(model, finallyResponse)()
        }, {
            ControlWithProgressErrorUpdate(model, finallyResponse)()
        })
    }
}
