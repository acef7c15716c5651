/*
 * Suspends while the view model's repository fetches the join-company list for a name and current
 * value, returning the response as is.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.JoinCompanyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun LoginViewModel.checkJoinCompanyListResultDetails(name: String, current: Int): LuYunResponse<JoinCompanyBean> {
    return repository.checkJoinCompanyList(name, current)
}
