/*
 * Copies the error description of a GPS monitor response into the view model's errMsg value when
 * the block is invoked.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class MonitorGpsErrorBlock(val viewModel: MonitorViewModel,val resultMonitorGPS: LuYunResponse<List<MonitorGPS?>?>) {

    operator fun invoke() {
        viewModel.errMsg.value = resultMonitorGPS.error_description
    }

}
