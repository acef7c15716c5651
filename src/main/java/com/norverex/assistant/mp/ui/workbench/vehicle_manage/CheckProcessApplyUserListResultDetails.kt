package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The `current` value goes to the repository unchanged, with no range check here.
 */
suspend fun VehicleViewModel.checkProcessApplyUserListResultDetails(current: Int): LuYunResponse<ApplyUserListData> {
    return repository.checkProcessApplyUserList(current)
}
