/*
 * Publishes last record response data to the view model's detail holder.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 设置上次记录信息
 */
fun BusinessViewModel.setLastRecordDetail(customResponse: LuYunResponse<DepatchVehicleDetailData>) {
    // Both fetchLastRecord and fetchDetailRecord2 return this response type.
    mDepatchVehicleDetailData.value = customResponse.data
}
