/*
 * Publishes the data of a badge-count response into the view model's mBadgeInspectBean, replacing
 * the earlier value and leaving the error fields unread.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectBadgeValueUpdate(
    private val viewModel: BusinessViewModel,
    private val result:LuYunResponse<ClaimCategoryCount>
) {
    fun update(){
        viewModel.mBadgeInspectBean.value = result.data
    }
}
