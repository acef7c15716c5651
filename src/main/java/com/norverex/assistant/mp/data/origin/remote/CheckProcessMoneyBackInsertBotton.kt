/*
 * Forwards six string arguments unchanged and in order to the business service's money-back bottom
 * insert check, returning its result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun checkProcessMoneyBackInsertBottonBlock(
    contractId: String,
    customerId: String,
    start: String,
    end: String,
    deptId: String,
    returnedAmount: String
) = BusinessRetrofitClient.serviceApi.checkProcessMoneyBackInsertBotton(
    contractId, customerId, start, end, deptId, returnedAmount
)
