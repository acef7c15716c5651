/*
 * Publishes a maintenance-list response's MaintainListData to the view model's mMaintainListData,
 * replacing the data held before rather than appending to it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MaintainListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceListSuccessBlock(
    val viewModel: MyFragViewModel,
    val checkProcess: LuYunResponse<MaintainListData>
) {
    suspend operator fun invoke() {
        viewModel.mMaintainListData.value = checkProcess.data
    }
}
