/*
 * Copies the error description of a badge-count response into the view model's errMsg, replacing
 * any message it already held.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectBadgeErrorUpdate(
    private val viewModel: BusinessViewModel,
    private val result: LuYunResponse<ClaimCategoryCount>
) {
    fun update(){
        viewModel.errMsg.value = result.error_description
    }
}
