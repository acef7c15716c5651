/*
 * Stores the driver response's data list in mListDispatchVehicleDriverDept as is;
 * error_description is not read here.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showDispatchVehicleDrivers(resultDriver: LuYunResponse<List<DispatchVehicleDriverDept>>) {
    mListDispatchVehicleDriverDept.value = resultDriver.data
}
