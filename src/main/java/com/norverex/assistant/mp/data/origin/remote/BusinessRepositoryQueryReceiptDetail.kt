/*
 * Passes the id straight to serviceApi.queryReceiptDetail and returns whatever that suspend call
 * yields.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun BusinessRepository.queryReceiptDetailBlock(
    id: String,
) = BusinessRetrofitClient.serviceApi.queryReceiptDetail(id)
