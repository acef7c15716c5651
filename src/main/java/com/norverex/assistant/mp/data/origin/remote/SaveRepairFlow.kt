/*
 * Passes the given request body straight to the business client's repair-flow save call and
 * returns its result unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun saveRepairFlowBlock(body: RequestBody) =
    BusinessRetrofitClient.serviceApi.saveRepairFlow(body)
