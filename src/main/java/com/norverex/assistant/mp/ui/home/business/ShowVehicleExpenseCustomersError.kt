/*
 * Puts the expense response's error_description into errMsg, the same field the driver auto error
 * helpers write, so the latest call wins.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 显示用车费用客户数据的错误信息
 */
internal fun BusinessViewModel.showVehicleExpenseCustomersError(customResponse: LuYunResponse<List<OtherCustomer>>) {
    errMsg.value = customResponse.error_description
}
