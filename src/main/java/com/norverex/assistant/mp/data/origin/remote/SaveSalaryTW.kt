/*
 * Passes the given request body straight to the business client's saveSalaryTW call and returns
 * its result unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun saveSalaryTWBlock(body: RequestBody) =
    BusinessRetrofitClient.serviceApi.saveSalaryTW(body)
