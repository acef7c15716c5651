/*
 * Replaces mListHistory with the trail response's list of VehicleLocusData exactly as returned,
 * with no sorting or filtering here.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setTrailHistory(
    viewModel: BusinessViewModel,
    response: LuYunResponse<List<VehicleLocusData>>
) {
    viewModel.mListHistory.value = response.data
}
