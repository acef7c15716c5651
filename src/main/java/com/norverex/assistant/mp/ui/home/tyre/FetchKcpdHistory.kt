package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until the repository returns; size and current pass through unchecked.
 */
suspend fun TyreViewModel.fetchKcpdHistory(size: Int, current: Int): LuYunResponse<KcpdHistoryBean> {
    return repository.checkKcpdHistoryList(size, current)
}
