/*
 * Sends a workflow task decision by building one request map from the arguments and running
 * ControlWithProgressSubmitCall on the IO dispatcher. The response then goes to executeResponse
 * along with two handlers: ControlWithProgressSubmitSuccess and ControlWithProgressSubmitError.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

fun BusinessViewModel.controlWithProgressSubmit(access: Boolean, processInstanceId: String, taskId: String,
                                         yijian: String, hashMap: HashMap<String, Any?>) {
    viewModelScope.launch {
        // When access is true the flag is "ok"; when it is false the flag is an empty string.
        val flag = if (access) {
            "ok"
        } else {
            ""
        }
        // The caller's hashMap is nested whole under "variables", not merged into the top level.
        val finalMap = HashMap<String, Any?>().apply {
            set("processInstanceId", processInstanceId)
            set("taskId", taskId)
            set("flag", flag)
            set("comment", yijian)
            set("variables",hashMap)
        }
        // Only the network call runs on IO; execution then resumes in viewModelScope for the
        // handlers.
        val finallyResponse = withContext(Dispatchers.IO) {
            ControlWithProgressSubmitCall(this@controlWithProgressSubmit, finalMap)()
        }
        // the outcome is handled by executeResponse below
        if (TextUtils.isEmpty(finallyResponse.error)) {

        } else {
        }
        executeResponse(
            finallyResponse,
            { ControlWithProgressSubmitSuccess(this@controlWithProgressSubmit, finallyResponse)() },
            { ControlWithProgressSubmitError(this@controlWithProgressSubmit, finallyResponse)() }
        )
    }
}
