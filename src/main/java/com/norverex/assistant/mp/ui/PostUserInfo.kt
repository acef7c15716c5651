/*
 * Sets the view model's mUserInfo value to the data carried by a user-info response.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun postUserInfo(viewModel: MainActivity.MainViewModel, response: LuYunResponse<UserInfo>) {
    viewModel.mUserInfo.value = response.data
}
