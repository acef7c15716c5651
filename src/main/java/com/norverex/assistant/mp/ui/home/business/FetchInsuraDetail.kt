/*
 * Suspending BusinessViewModel extension that forwards the vehicle id to
 * repository.checkProcessInsuraDetail and returns its response as is.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.fetchInsuraDetail(vehicleId: String): LuYunResponse<InsuraDetailData> {
    return repository.checkProcessInsuraDetail(vehicleId)
}
