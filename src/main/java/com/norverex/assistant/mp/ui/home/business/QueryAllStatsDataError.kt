/*
 * Publishes the error description of an all-stats query response through the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class QueryAllStatsDataError(
    private val model: BusinessViewModel,
    private val finallyResponse: LuYunResponse<List<BusinessStatsAllData>>
) {
    operator fun invoke() {
        // Only the description is read; any data in the response is ignored.
        model.errMsg.value = finallyResponse.error_description
    }
}
