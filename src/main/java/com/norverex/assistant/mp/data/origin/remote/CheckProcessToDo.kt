/*
 * Forwards category, query string, paging values and a vehicle id, in that order, to the business
 * service's to-do check.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun checkProcessToDoBlock(
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int,
    vehicleId: String
) = BusinessRetrofitClient.serviceApi.checkProcessToDo(
    category, appQueryStr, page, size, vehicleId
)
