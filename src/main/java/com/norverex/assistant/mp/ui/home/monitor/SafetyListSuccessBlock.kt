/*
 * Stores the records payload of a safety-list response in the view model's mListMonitorSafetyData
 * value when the block is invoked.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SafetyListSuccessBlock(val viewModel: MonitorViewModel, val result: LuYunResponse<RecordsMonitorSafetyData>) {

    operator fun invoke() {
        viewModel.mListMonitorSafetyData.value = result.data
    }
}
