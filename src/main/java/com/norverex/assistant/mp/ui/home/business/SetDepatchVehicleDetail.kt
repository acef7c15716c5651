/*
 * Copies only the data payload of the response into mDepatchVehicleDetailData, dropping its error
 * description.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.setDepatchVehicleDetail(it: LuYunResponse<DepatchVehicleDetailData>) {
    mDepatchVehicleDetailData.value = it.data
}
