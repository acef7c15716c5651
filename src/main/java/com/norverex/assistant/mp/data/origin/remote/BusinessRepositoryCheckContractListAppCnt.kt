/*
 * Fetches ContractListAppCntData with a no-argument service call and returns the LuYunResponse as
 * is, with no local handling or caching.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ContractListAppCntData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkContractListAppCntBlock(): LuYunResponse<ContractListAppCntData> {
    return BusinessRetrofitClient.serviceApi.checkContractListAppCnt()
}
