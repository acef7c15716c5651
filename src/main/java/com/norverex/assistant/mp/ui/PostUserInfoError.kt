/*
 * Puts a user-info response's error_description into errMsg, the message holder shared with the
 * main-data and menu error paths.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun postUserInfoError(viewModel: MainActivity.MainViewModel, response: LuYunResponse<UserInfo>) {
    viewModel.errMsg.value = response.error_description
}
