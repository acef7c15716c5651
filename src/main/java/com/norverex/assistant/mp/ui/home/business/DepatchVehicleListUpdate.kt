/*
 * Publishes the data of a dispatch list response to the view model.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 派车列表数据更新
 */
fun BusinessViewModel.setDepatchVehicleList(customResponse: LuYunResponse<DepatchVehicleData>) {
    // Replaces the whole previous value, so pages are not merged.
    mDepatchVehicleData.value = customResponse.data
}
