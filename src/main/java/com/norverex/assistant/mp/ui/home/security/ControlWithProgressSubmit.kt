/*
 * Submits an approve-or-reject decision for a process task, sending ids, flag, comment and
 * variables, then posting the result or error to the view model.
 */
package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SecurityViewModel.controlProgressSubmit(
    access: Boolean,
    processInstanceId: String,
    taskId: String,
    yijian: String,
    hashMap: HashMap<String, Any>
) {
    val flag = if (access) "ok" else "" //不同意的话这个为空字符串

    val mMap: HashMap<String, Any> = HashMap()
    mMap["processInstanceId"] = processInstanceId
    mMap["taskId"] = taskId
    mMap["flag"] = flag
    mMap["comment"] = yijian
    mMap["variables"] = hashMap

    // Runs the repository call on Dispatchers.IO; the value assignments below then resume on the
    // caller's context.
    val customResponse: LuYunResponse<Any> = withContext(Dispatchers.IO) {
        repository.completeOrReturnback(
            mapToRequestBody2(mMap)
        )
    }
    TextUtils.isEmpty(customResponse.error)
    // executeResponse picks one lambda: data goes to controlProgressAction, error_description to
    // errMsg.
    executeResponse(customResponse, {
                        controlProgressAction.value = customResponse.data
                    }, {
                        errMsg.value = customResponse.error_description
                    })
}
