/*
 * Copies the dispatch-vehicle response's error_description into errMsg, the same field the send,
 * to-do and trail error setters write, so the latest call wins.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setQueryVehicleError(
    viewModel: BusinessViewModel,
    response: LuYunResponse<DispatchSelectVehicleData>
) {
    viewModel.errMsg.value = response.error_description
}
