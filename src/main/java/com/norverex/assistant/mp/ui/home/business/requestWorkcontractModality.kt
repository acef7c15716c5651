/*
 * Suspends while the repository fetches the workcontract modality list as SettleTypeData,
 * returning the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.requestWorkcontractModality(): LuYunResponse<List<SettleTypeData>> =
    repository.getWorkcontractModality()
