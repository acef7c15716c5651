/*
 * Passes a list of string-keyed maps as-is to the business service's insert call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun dataBaoxianInsertBlock(
    list: List<HashMap<String, Any>>
) = BusinessRetrofitClient.serviceApi.dataBaoxianInsert(
    list
)
