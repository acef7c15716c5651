/*
 * Suspending extension that passes a user id to the inspect repository's checkProcessChepai call
 * and returns its wrapped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun FuelViewModel.checkProcessChepai(userId: String): LuYunResponse<SecurityChepaiBean> {
    return repositoryInspect.checkProcessChepai(userId)
}
