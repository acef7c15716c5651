/*
 * Puts the list from a GPS monitor response, which may be null, into the view model's
 * mListMonitorGPS value when invoked.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**监控列表数据回调*/
internal class MonitorGpsSuccessBlock(val viewModel: MonitorViewModel,val resultMonitorGPS: LuYunResponse<List<MonitorGPS>?>) {

    operator fun invoke() {
        viewModel.mListMonitorGPS.value = resultMonitorGPS.data
    }
}
