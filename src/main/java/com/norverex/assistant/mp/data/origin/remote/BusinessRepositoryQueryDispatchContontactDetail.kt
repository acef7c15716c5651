/*
 * Suspending pass-through to the shared BusinessRetrofitClient service, returning its result
 * without changes.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

/**
 * customerId may be null and is forwarded without any check.
 */
suspend fun queryDispatchContontactDetailBlock(customerId: String?) =
    BusinessRetrofitClient.serviceApi.queryDispatchContontactDetail(customerId)
