/*
 * Puts the driver response's error_description into errMsg; the driver list in that response is
 * not read.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showDispatchVehicleDriverError(resultDriver: LuYunResponse<List<DispatchVehicleDriverDept>>) {
    errMsg.value = resultDriver.error_description
}
