/*
 * Suspends on the repository's queryDepatbakList, forwarding the three ids and bakTimeStr
 * unchanged and returning its response.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import kotlin.jvm.internal.Ref

suspend fun BusinessViewModel.queryDepatbakListResponse(depatchVehicleId: String, vehicleId: String, contractId: String,
                                                        mcustomerId: Ref.ObjectRef<String>, bakTimeStr: String):
LuYunResponse<List<BusinessBackStatsData>> {
    // The customer id arrives boxed in a Ref.ObjectRef, so its element is read here, at call time.
    return repository.queryDepatbakList(depatchVehicleId,vehicleId,contractId,mcustomerId.element,bakTimeStr)
}
