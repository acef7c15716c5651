/*
 * Serializes a complete-or-return request to JSON and posts it on the IO dispatcher. The reply is
 * then routed on the caller's context: the whole response goes to controlProgressAction, or its
 * error_description goes to errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils

import com.google.gson.Gson
import com.norverex.assistant.mp.ext.executeResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 对运输订单进行完成或退单退货操作，并分发结果
 * @param requestBody 要提交的请求内容
 */
class ControlWithProgressTask(
    private val requestBody: BusinessViewModel.CompleteOrReturnRequestBody,
    private val viewModel: BusinessViewModel
) {
    suspend operator fun invoke() {
        val json = Gson().toJson(requestBody)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // Only the network call runs on IO, and withContext returns to the caller's dispatcher
        // before any view-model field is set.
        val response = withContext(Dispatchers.IO) {
            viewModel.repository.completeOrReturnback(body)
        }
        TextUtils.isEmpty(response.error)
        val finallyResponse = response
        // executeResponse chooses the lambda, and the success branch stores the full response
        // rather than just its data.
        executeResponse(finallyResponse,
            {
                viewModel.controlProgressAction.value = response
            },
            {
                viewModel.errMsg.value = finallyResponse.error_description
            }
        )
    }
}
