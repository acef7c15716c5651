/*
 * Sends an approve-or-return decision for one workflow task. The flag, task id and process
 * instance id become a request object, which Gson serializes into a JSON body for
 * ControlWithProgressRequest. executeResponse then gets the response with two callbacks: one
 * stores its data in controlProgressAction, and the other stores its error text in errMsg.
 */
package com.norverex.assistant.mp.ui.home.fuel

import android.text.TextUtils

import com.google.gson.Gson
import com.norverex.assistant.mp.ext.executeResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

class ControlWithProgress(
     pass: Boolean,
     taskId: String,
     processInstanceId: String,
     viewModel: FuelViewModel,
) {
    private val pass = pass
    private val taskId = taskId
    private val processInstanceId = processInstanceId
    private val viewModel = viewModel
    suspend fun invoke(){
        // approval is sent as "ok", otherwise an empty string
        val pas = if (pass) {
            "ok"
        } else {
            ""
        }
        val url = FuelViewModel.CompleteOrReturnRequestBody(
            taskId = taskId,
            processInstanceId = processInstanceId,
            flag = pas
        )
        val gsons = Gson().toJson(url)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsons)
        // Only the network call moves to the IO dispatcher, and the callbacks after it run back on
        // the caller's context.
        val response1 = withContext(Dispatchers.IO) {
            ControlWithProgressRequest(viewModel, requestBody).invoke()
        }
        TextUtils.isEmpty(response1.error)
        executeResponse(response1, {
            ControlWithProgressSetData(viewModel, response1).invoke()
        }, {
            ControlWithProgressSetError(viewModel, response1).invoke()
        })
    }
}
