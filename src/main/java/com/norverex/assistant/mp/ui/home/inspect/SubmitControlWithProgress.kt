/*
 * Builds a task decision map and runs submitDecision on the IO dispatcher. It then gives
 * executeResponse one lambda that publishes the data and one that publishes the error.
 */
package com.norverex.assistant.mp.ui.home.inspect

import android.text.TextUtils

import com.norverex.assistant.mp.ext.executeResponse

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InspectViewModel.submitControlWithProgress(
        access: Boolean,
        processInstanceId: String,
        taskId: String,
        yijian: String,
        hashMap: HashMap<String, Any>
) {
    // When access is true the flag is "ok"; when it is false the flag is empty.
    val re = if (access) "ok" else ""
    val map = HashMap<String, Any>()
    map["processInstanceId"] = processInstanceId
    map["taskId"] = taskId
    map["flag"] = re
    map["comment"] = yijian
    // The caller's map is nested whole under variables, not merged into the top level.
    map["variables"] = hashMap

    val finallyResponse = withContext(Dispatchers.IO) { submitDecision(map) }
    TextUtils.isEmpty(finallyResponse.error)
    executeResponse(finallyResponse,
            { publishControlProgress(finallyResponse) },
            { publishSubmitError(finallyResponse) }
    )

}
