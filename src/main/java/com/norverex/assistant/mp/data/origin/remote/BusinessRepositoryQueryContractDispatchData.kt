/*
 * Suspending wrapper that hands contractId straight to the shared BusinessRetrofitClient service
 * and returns whatever that call yields.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun queryContractDispatchDataBlock(contractId:String) =
    BusinessRetrofitClient.serviceApi.queryContractDispatchData(contractId)
