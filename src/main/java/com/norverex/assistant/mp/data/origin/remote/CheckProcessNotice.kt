package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

/**
 * This suspends, so it must be called from a coroutine or another suspend function.
 */
suspend fun checkProcessNotice(
    userId: String,
    redirect: String,
    current: Int,
    size: Int
) = BusinessRetrofitClient.serviceApi.checkProcessNotice(
    userId, redirect, current, size
)
