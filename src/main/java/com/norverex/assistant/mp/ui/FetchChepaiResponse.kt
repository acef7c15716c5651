/*
 * Suspends on the security repository's chepai check for the view model's current application user
 * id and returns that response unchanged to the caller.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun fetchChepaiResponse(viewModel: MainActivity.MainViewModel): LuYunResponse<SecurityChepaiBean> {
    return viewModel.securityRepository.checkProcessChepai(viewModel.getApplicationUserId())
}
