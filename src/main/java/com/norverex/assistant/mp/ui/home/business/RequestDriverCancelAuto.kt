/*
 * Suspends until the repository's cancel-auto call returns and passes its response back unchanged
 * for the apply or show helpers to read.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

/**
 * 请求司机取消自动
 */
internal suspend fun BusinessViewModel.requestDriverCancelAuto(requestBody: RequestBody): LuYunResponse<Any?> {
    return repository.dispatchVelBackDriverCancelAuto(requestBody)
}
