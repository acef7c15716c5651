package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils

import com.google.gson.Gson
import com.norverex.assistant.mp.ext.executeResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

fun TyreViewModel.controlWithProgress(taskId:String,processInstanceId:String,access:Boolean){

    // Only "ok" approves; an empty flag sends the task back.
    val flag = if (access) "ok" else ""
    val body=TyreViewModel.CompleteOrReturnRequestBody(taskId,processInstanceId,flag=flag)
    val json = Gson().toJson(body)
    val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json)


    launchUI {
        // The request runs on the IO dispatcher, and the response is then handled in launchUI's
        // context.
        val finallyResponse=withContext(Dispatchers.IO){
            controlWithProgressRequest(requestBody)
        }
        var error=!TextUtils.isEmpty(finallyResponse.error)
        executeResponse(finallyResponse, { controlWithProgressSuccess(finallyResponse)
        }, {
            controlWithProgressFailure(finallyResponse)
        })
    }
}
