/*
 * Invoking it passes the held vehicle-list response's error_description to the view model's
 * errMsg.setValue; its data is not read, so mListMonitorVideoVehicleData is left unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorVideoVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class VehicleErrorUpdater(
    private val `receiver`: MonitorViewModel,
    private val result: LuYunResponse<MutableList<MonitorVideoVehicleData>>,
) {
  internal operator fun invoke() {
    `receiver`.errMsg.setValue(result.error_description)
  }
}
