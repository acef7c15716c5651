/*
 * Success handler that publishes a VehicleMoneyBack response's data list to mListVehicleMoneyBack
 * without reading its error field.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.VehicleMoneyBack
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.checkProcessMoneyBackInsertBottonSuccess(response: LuYunResponse<List<VehicleMoneyBack>>) {
    mListVehicleMoneyBack.value = response.data
}
