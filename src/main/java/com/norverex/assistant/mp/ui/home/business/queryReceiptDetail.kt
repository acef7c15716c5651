package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 单据详情
 * @param viewModel BusinessViewModel
 * @param id String, must not be null
 * @return LuYunResponse<Record33>
 */
internal suspend fun queryReceiptDetail(
    viewModel: BusinessViewModel,
    id: String?
): LuYunResponse<Record33> {
    // A null id throws NullPointerException here, before any repository request is made.
    return viewModel.repository.queryReceiptDetail(id!!)
}
