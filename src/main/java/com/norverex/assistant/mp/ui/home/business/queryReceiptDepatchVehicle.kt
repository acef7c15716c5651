package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 派车单据数据
 * @param viewModel BusinessViewModel
 * @param id String, must not be null
 * @return LuYunResponse<Record33>
 */
internal suspend fun queryReceiptDepatchVehicle(
    viewModel: BusinessViewModel,
    id: String?
): LuYunResponse<Record33> {
    // A null id throws NullPointerException, so callers must check it before the dispatch-vehicle
    // query runs.
    return viewModel.repository.queryReceiptDepatchVehicle(id!!)
}
