/*
 * Suspending FuelViewModel extension that requests a user's SecurityChepaiBean from
 * repositoryInspect, not repository, and returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

private suspend fun FuelViewModel.fetchChepai(userId: String): LuYunResponse<SecurityChepaiBean> {
    val checkProcessChepai = repositoryInspect.checkProcessChepai(userId)
    return checkProcessChepai
}
