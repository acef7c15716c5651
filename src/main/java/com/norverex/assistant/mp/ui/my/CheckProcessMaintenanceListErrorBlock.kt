/*
 * Copies the error_description of a maintenance-list response into the view model's errMsg; the
 * response's data is not read here.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MaintainListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceListErrorBlock(
    val viewModel: MyFragViewModel,
    val checkProcess: LuYunResponse<MaintainListData>
) {
    suspend operator fun invoke() {
        viewModel.errMsg.value = checkProcess.error_description
    }
}
