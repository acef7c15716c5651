/*
 * Suspends on the main repository's user-info query for the view model's application user id,
 * returning the response unchanged to the caller.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun fetchUserInfoResponse(viewModel: MainActivity.MainViewModel): LuYunResponse<UserInfo> {
    return viewModel.repository.queryUserInfo(viewModel.getApplicationUserId())
}
