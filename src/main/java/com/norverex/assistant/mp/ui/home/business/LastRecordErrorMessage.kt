/*
 * Reports a failed last record request through the shared error message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 展示上次记录错误信息
 */
fun BusinessViewModel.showLastRecordError(customResponse: LuYunResponse<DepatchVehicleDetailData>) {
    // This overwrites whatever another handler last wrote.
    errMsg.value = customResponse.error_description
}
