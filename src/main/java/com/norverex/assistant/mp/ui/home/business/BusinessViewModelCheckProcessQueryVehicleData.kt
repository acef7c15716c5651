/*
 * Stores the DispatchSelectVehicleData payload of a vehicle query response in mVehicleQueryData.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showQueryVehicleData(result: LuYunResponse<DispatchSelectVehicleData>) {
    // Each call replaces the previous value, and no error handling happens here.
    mVehicleQueryData.value = result.data
}
