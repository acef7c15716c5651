/*
 * Writes a badge response's error_description into errMsg, which the other-places and announcement
 * error setters also use.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.setProcessBadgeError(it: LuYunResponse<List<ClaimCategoryCount>>) {
    errMsg.value = it.error_description
}
