/*
 * Suspending wrapper that returns a mutable list of MoneyBackDetail from BusinessRetrofitClient
 * for a contract, customer and dept id.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * All three ids are nullable and are forwarded unchanged, nulls included.
 */
suspend fun checkProcessMoneyBackDetailBlock(
    contractId: String?,
    customerId: String?,
    deptId: String?
): LuYunResponse<MutableList<MoneyBackDetail>> {
    return BusinessRetrofitClient.serviceApi.checkProcessMoneyBackDetail(
        contractId,
        customerId,
        deptId
    )
}
