/*
 * Suspend wrapper that fetches contract details by id through the shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ContractDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the response with a typed ContractDetailData payload and does not catch errors from the
 * call.
 */
suspend fun getBussinessContractDetailBlock(id: String): LuYunResponse<ContractDetailData> = BusinessRetrofitClient.serviceApi.getBussinessContractDetail(id)
