package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils

import com.norverex.assistant.mp.ext.executeResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun TyreViewModel.controlWithProgressSubmit(
    access: Boolean,
    processInstanceId: String,
    taskId: String,
    yijian: String,
    map:HashMap<String, Any>){
    // "ok" approves and an empty string rejects, matching the flag note below.
    val flag = if (access) "ok" else ""
    val body = HashMap<String, Any>()
    body["processInstanceId"] = processInstanceId//	行程流程实例ID
    body["taskId"] = taskId//	当前执行节点任务ID
    body["flag"] = flag//是否同意	否	同意:ok 	驳回:''
    body["comment"] = yijian//	审批意见 	否	通过和驳回 都需要 说明原因及提供意见
    // The caller's map is nested whole under "variables", not merged into the top level.
    body["variables"] = map//	流程实例变量	否 根据流程实际需要

    launchUI {
        // The request runs on IO; the success and failure handlers then run in launchUI's context.
        val finallyResponse=withContext(Dispatchers.IO){
            controlWithProgressSubmitRequest(body)
        }
        var error=!TextUtils.isEmpty(finallyResponse.error)
        executeResponse(finallyResponse, { controlWithProgressSubmitSuccess(finallyResponse)
        }, {
            controlWithProgressSubmitFailure(finallyResponse)
        })
    }
}
