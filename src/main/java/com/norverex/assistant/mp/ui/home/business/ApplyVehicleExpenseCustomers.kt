/*
 * Publishes the customer list from a vehicle expense response, assigning data as-is without
 * filtering or sorting.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将用车费用客户数据写入 mListOtherCustomer
 */
internal fun BusinessViewModel.applyVehicleExpenseCustomers(customResponse: LuYunResponse<List<OtherCustomer>>) {
    mListOtherCustomer.value = customResponse.data
}
