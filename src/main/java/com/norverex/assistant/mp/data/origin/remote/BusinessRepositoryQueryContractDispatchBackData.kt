/*
 * Suspending top-level call that forwards contractId unchanged to the shared
 * BusinessRetrofitClient service and returns its result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun queryContractDispatchBackDataBlock(contractId:String) =
    BusinessRetrofitClient.serviceApi.queryContractDispatchBackData(contractId)
