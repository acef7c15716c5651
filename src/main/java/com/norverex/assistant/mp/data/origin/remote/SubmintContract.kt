/*
 * Passes the given request body straight to the business client's submintContract call and returns
 * its result unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun submintContractBlock(body: RequestBody) =
    BusinessRetrofitClient.serviceApi.submintContract(body)
