/*
 * Copies a maintenance-info response's error_description into the view model's errMsg, replacing
 * whatever value errMsg held before.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceInfoErrorBlock(
    val viewModel: MyFragViewModel,
    val response: LuYunResponse<Record48>
) {
    suspend operator fun invoke() {
        viewModel.errMsg.value = response.error_description
    }
}
