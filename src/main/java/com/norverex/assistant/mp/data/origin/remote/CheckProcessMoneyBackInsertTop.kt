/*
 * Passes a contract id and customer id straight to the business service's top insert check.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun checkProcessMoneyBackInsertTopBlock(
    contractId: String,
    customerId: String,
) = BusinessRetrofitClient.serviceApi.checkProcessMoneyBackInsertTop(
    contractId, customerId
)
