/*
 * Builds a JSON body from the task and process instance ids, posts it on the IO dispatcher through
 * controlWithProgressResponse, and passes the reply to executeResponse with the data setter and
 * the error setter.
 */
package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils

import com.google.gson.Gson
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

suspend fun SecurityViewModel.controlProgress(access: Boolean, taskId:String, processInstanceId:String) {
    // When access is true the operation sent is "ok"; when it is false an empty string is sent
    // rather than null.
    val operation = if (access) "ok" else ""
    val body = InspectViewModel.CompleteOrReturnRequestBody(taskId,processInstanceId, null, operation)
    val json = Gson().toJson(body)
    val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    // Only the request runs on the IO dispatcher; the setters called below run on the caller's
    // context.
    val response = withContext(Dispatchers.IO) {
        controlWithProgressResponse(requestBody)
    }
    TextUtils.isEmpty(response.error)
    executeResponse(
        response,
        { controlWithProgressSetData(response) },
        { controlWithProgressSetError(response) }
    )
}
