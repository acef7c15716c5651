/*
 * Copies the response's error description into errMsg, the message field also written by the
 * back-stats and load-cancel error handlers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyAccountsStatsError(customResponse: LuYunResponse<List<AccountsStatsData>>) {
    errMsg.value = customResponse.error_description
}
