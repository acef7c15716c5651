/*
 * Serializes a process record to JSON and posts it on a viewModelScope coroutine. The network call
 * runs on the IO dispatcher, then executeResponse routes the result to dataInsertSuccess or
 * dataInsertError.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

fun BusinessViewModel.insertProcessData(mProcessInitData: ProcessInitData?) {
    viewModelScope.launch {
        LogUtils.d("createSendCarOrder()")
        val json: String
        val gson = Gson()
        // Gson writes a null mProcessInitData as the JSON literal null, so a request is still
        // sent.
        json = gson.toJson(mProcessInitData)
        LogUtils.d("json()")
        var contentType: String = "application/json; charset=utf-8"
        var requestBody: RequestBody = RequestBody.create(MediaType.parse(contentType), json)
         // Only the repository call leaves the main thread; the callbacks resume on
         // viewModelScope's main dispatcher.
         val response= withContext(Dispatchers.IO){
            dataInsertCustomResponse(requestBody)
        }
        if (TextUtils.isEmpty(response.error)){

        }
        LogUtils.d("response= ${response.data}")
        executeResponse(response,
            {
                dataInsertSuccess(response)
            },
            {
                dataInsertError(response)

            })
    }

}
