/*
 * Passes an id to the view model's repository through checkProcessRenshu and returns that response
 * as it comes, without storing anything on the view model.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityRenshuBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTrainRenshuResult(
    securityViewModel: SecurityViewModel,
    id: String
): LuYunResponse<List<SecurityRenshuBean>> {
    return securityViewModel.repository.checkProcessRenshu(id)
}
