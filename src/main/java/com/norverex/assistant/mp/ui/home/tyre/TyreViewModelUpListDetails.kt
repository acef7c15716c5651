package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

/**
 * 上传
 */
suspend fun TyreViewModel.upListDetails(requestBody: RequestBody): LuYunResponse<Any> {
    // Has no withContext of its own, unlike specialExpensesStats.
    return repository.upList(requestBody)
}
