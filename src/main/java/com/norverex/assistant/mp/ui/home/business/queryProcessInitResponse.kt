package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Queries the process init data for the category.
 * @param viewModel BusinessViewModel
 * @param category String
 * @return LuYunResponse<ProcessInitData>
 */
internal suspend fun queryProcessInitResponse(
    viewModel: BusinessViewModel,
    category: String
): LuYunResponse<ProcessInitData> =
    viewModel.repository.queryProcessInit(category)
