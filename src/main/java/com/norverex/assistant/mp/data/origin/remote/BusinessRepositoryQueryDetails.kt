/*
 * Suspending wrapper that forwards instanceId to the shared BusinessRetrofitClient service and
 * returns its result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

    suspend fun queryDetailsBlock(instanceId: String) =
        BusinessRetrofitClient.serviceApi.queryDetails(instanceId)
