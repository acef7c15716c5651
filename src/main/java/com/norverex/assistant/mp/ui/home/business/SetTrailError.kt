/*
 * Sets errMsg from a vehicle-trail response's error_description; the list payload is ignored, and
 * mListHistory is left untouched.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setTrailError(
    viewModel: BusinessViewModel,
    response: LuYunResponse<List<VehicleLocusData>>
) {
    viewModel.errMsg.value = response.error_description
}
