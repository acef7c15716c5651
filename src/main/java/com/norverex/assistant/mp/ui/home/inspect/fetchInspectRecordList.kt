/*
 * Suspending ViewModel extension that fetches one page of inspection records by forwarding type,
 * department, vehicle, page and size to the repository unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectRecordListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.fetchInspectRecordList(
    type: String,
    deptId: String,
    vehicleId: String,
    page: Int,
    size: Int
): LuYunResponse<InspectRecordListData> {
    return repository.checkProessInspectMainList(type, deptId, vehicleId, page, size)
}
