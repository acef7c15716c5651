/*
 * Publishes the badge response's list of category counts to mBadgeBean, replacing the previous
 * list as a whole.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.setProcessBadge(it: LuYunResponse<List<ClaimCategoryCount>>) {
    mBadgeBean.value = it.data
}
