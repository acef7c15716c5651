/*
 * Sends the changed sign-in fields to the repository's update call and returns the raw response.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *    desc   : 修改签到
 */
internal class CheckProcessSignInUpdateFetch(
    private val viewModel: SecurityViewModel,
    private val params: Map<String, Any>
) {

    suspend fun fetch(): LuYunResponse<Any> {
        // The params are converted with the same helper the save request uses, so both requests
        // build their body the same way.
        val requestBody = viewModel.mapToRequestBody2(params)
        return viewModel.repository.checkProcessSignInUpdate(requestBody)
    }

}
