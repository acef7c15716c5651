/*
 * Sends one prebuilt query string, unchanged, to the tyre service's send call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient

suspend fun checkProcessSend(
    queryParams: String
) = TyreRetrofitClient.serviceApi.checkProcessSend(queryParams)
