/*
 * Passes the given request body straight to the business client's special-expense save call and
 * returns its result unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun saveSpecialExpenseBlock(body: RequestBody) =
    BusinessRetrofitClient.serviceApi.saveSpecialExpense(body)
