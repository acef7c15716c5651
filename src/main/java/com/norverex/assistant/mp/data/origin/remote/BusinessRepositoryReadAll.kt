/*
 * Passes the type string unchanged to serviceApi.readAll and returns that suspend call's result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun BusinessRepository.readAllBlock(type: String) =
    BusinessRetrofitClient.serviceApi.readAll(type)
