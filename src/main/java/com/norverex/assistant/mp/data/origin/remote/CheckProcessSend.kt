package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

/**
 * page and size are passed through as given, with no range check here.
 */
suspend fun checkProcessSend(
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int
) = BusinessRetrofitClient.serviceApi.checkProcessSend(
    category, appQueryStr, page, size
)
