/*
 * Posts a prepared JSON request body to the inspection repository's complete-or-return call and
 * hands back the untyped LuYunResponse.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

class ControlWithProgressRequest(viewModel: FuelViewModel, requestBody: RequestBody) {
    private val viewModel = viewModel
    private val requestBody = requestBody
    suspend fun invoke(): LuYunResponse<*> {
        return viewModel.repositoryInspect.completeOrReturnback(requestBody)
    }
}
