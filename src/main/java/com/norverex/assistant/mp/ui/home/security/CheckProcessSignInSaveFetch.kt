/*
 * Sends the sign-in fields map to the repository's save call and returns the raw response.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *    desc   : 保存签到
 */
internal class CheckProcessSignInSaveFetch(
    private val viewModel: SecurityViewModel, private val params: Map<String, Any>
) {

    suspend fun fetch(): LuYunResponse<Any> {
        // The repository takes a request body, not a map, so the view model converts the params
        // first.
        val requestBody = viewModel.mapToRequestBody2(params)
        return viewModel.repository.checkProcessSignInSave(requestBody)
    }
}
