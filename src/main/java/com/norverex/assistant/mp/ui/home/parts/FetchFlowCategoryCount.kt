/*
 * Suspends while the view model's repository fetches the flow category count, returning its
 * wrapped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.NewMessageAlertData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.fetchFlowCategoryCount(): LuYunResponse<NewMessageAlertData> {
    return repository.getFlowCategoryCount()
}
