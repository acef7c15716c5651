/*
 * Forwards the id unchanged to serviceApi.queryReceiptDetailnew and returns that call's result as
 * the inferred type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun BusinessRepository.queryReceiptDetailNewBlock(
    id: String,
) = BusinessRetrofitClient.serviceApi.queryReceiptDetailnew(id)
