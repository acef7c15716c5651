/*
 * Suspending, parameterless wrapper that returns the shared BusinessRetrofitClient service's
 * result for this query unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun queryDispatchCustomBlock() = BusinessRetrofitClient.serviceApi.queryDispatchCustom()
