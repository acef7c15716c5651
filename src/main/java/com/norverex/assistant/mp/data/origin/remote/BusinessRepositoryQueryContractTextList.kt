/*
 * Suspending, argument-free pass-through to the shared BusinessRetrofitClient service, returning
 * its result as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun queryContractTextListBlock() = BusinessRetrofitClient.serviceApi.queryContractTextList()
