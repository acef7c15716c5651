/*
 * Invoking it passes the held response's data list, as it stands, to the view model's
 * mListMonitorVideoVehicleData.setValue; error_description is not read here.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorVideoVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class VehicleListUpdater(
    private val `receiver`: MonitorViewModel,
    private val result: LuYunResponse<MutableList<MonitorVideoVehicleData>>,
) {
  internal operator fun invoke() {
    `receiver`.mListMonitorVideoVehicleData.setValue(result.data)
  }
}
