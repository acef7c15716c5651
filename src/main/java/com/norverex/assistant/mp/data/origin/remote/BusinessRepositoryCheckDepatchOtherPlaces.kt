/*
 * Asks the shared service client for the OtherPlaces entries tied to one contractId, returning
 * them as a mutable list inside the response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkDepatchOtherPlacesBlock(contractId: String): LuYunResponse<MutableList<OtherPlaces>> {
    return BusinessRetrofitClient.serviceApi.checkDepatchOtherPlaces(contractId)
}
