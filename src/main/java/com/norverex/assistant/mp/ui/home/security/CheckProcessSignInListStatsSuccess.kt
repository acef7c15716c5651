/*
 * Success branch for the sign-in list request: it publishes the response's data list to the view
 * model's mSignInStatsListData.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSignInListStatsSuccess(
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<List<SignBean>>
) {
    operator fun invoke() {
        viewModel.mSignInStatsListData.value = response.data
    }
}
