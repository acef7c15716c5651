/*
 * Copies a safety-list response's error description into errMsg, the same view model value the GPS
 * and video error blocks also overwrite.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SafetyListErrorBlock(val viewModel: MonitorViewModel, val result: LuYunResponse<RecordsMonitorSafetyData>) {

    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
