/*
 * Calls serviceApi.queryVerifyManList with no arguments; the return type is inferred from that
 * call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun BusinessRepository.queryVerifyManListBlock() =
    BusinessRetrofitClient.serviceApi.queryVerifyManList()
