/*
 * Reports a failed dispatch list request through the view model's shared error message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 派车列表错误信息更新
 */
fun BusinessViewModel.showDepatchVehicleListError(customResponse: LuYunResponse<DepatchVehicleData>) {
    // The detail and last record error handlers write the same errMsg, so the latest failure wins.
    errMsg.value = customResponse.error_description
}
