/*
 * Copies the error description of a dispatch-statistics list response into the view model's
 * errMsg, overwriting any message an earlier updater left there.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DispatchStatsErrorUpdate(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<List<BusinessDispatchStatsData>>
) {
    fun update(){
        viewModel.errMsg.value = customResponse.error_description
    }
}
