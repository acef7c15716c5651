/*
 * Launches a coroutine in the view model's scope that packs the process id, task id, flag, comment
 * and variables into one map. It submits the map off the main thread, then hands the response to a
 * success or error handler.
 */
package com.norverex.assistant.mp.ui.home.fuel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FuelViewModel.controlWithProgressSubmit(
    access: Boolean,
    processInstanceId: String,
    taskId: String,
    yijian: String,
    hashMap: HashMap<String, Any?>,
) = viewModelScope.launch {
    // The access choice travels as the flag value: true sends "ok", false sends an empty string.
    val flag = if (access) "ok" else ""
    val completeMap = hashMapOf<String, @kotlin.jvm.JvmSuppressWildcards Any>(
        "processInstanceId" to processInstanceId,
        "taskId" to taskId,
        "flag" to flag,
        "comment" to yijian,
        "variables" to hashMap,
    )
    // The request runs on the IO dispatcher, and the coroutine resumes in viewModelScope's own
    // context before the response is handled.
    val response = withContext(Dispatchers.IO) {
        return@withContext completeOrReturnbackResponse(completeMap)
    }
    TextUtils.isEmpty(response.error)

    // Both lambdas build a handler object from this view model and the response, then invoke it.
    executeResponse(response, { ControlWithProgressSubmitSetData(this@controlWithProgressSubmit, response).invoke() }, {
        ControlWithProgressSubmitSetError(this@controlWithProgressSubmit, response).invoke()
    })

}
