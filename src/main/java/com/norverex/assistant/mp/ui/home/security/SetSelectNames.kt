/*
 * Stores the UserInfo list from a response in the view model's mSelectNameBeanNew.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setSelectNames(viewModel: SecurityViewModel, result: LuYunResponse<List<UserInfo>>) {
    viewModel.mSelectNameBeanNew.value = result.data
}
