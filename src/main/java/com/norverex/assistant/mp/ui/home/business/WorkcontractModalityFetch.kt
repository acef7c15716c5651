/*
 * Fetches the list of settlement types from the repository for the view model.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * This suspends, so it must be called from a coroutine.
 */
suspend fun BusinessViewModel.fetchWorkcontractModality(): LuYunResponse<List<SettleTypeData>> = repository.getWorkcontractModality()
