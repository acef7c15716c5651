/*
 * Calls serviceApi.querydDriverList2 without arguments and returns its result as the inferred
 * type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun BusinessRepository.querydDriverList2Block() =
    BusinessRetrofitClient.serviceApi.querydDriverList2()
