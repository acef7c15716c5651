/*
 * Publishes the data list from an all-stats query response through the view model's
 * queryAllStatsData.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class QueryAllStatsDataUpdate(
    private val model: BusinessViewModel,
    private val finallyResponse: LuYunResponse<List<BusinessStatsAllData>>
) {
    operator fun invoke() {
        // Whatever data holds replaces the previous value.
        model.queryAllStatsData.value = finallyResponse.data
    }
}
