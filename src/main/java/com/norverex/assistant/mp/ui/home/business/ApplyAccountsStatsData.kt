/*
 * Puts the account statistics list from a response into mAccountsStatsDataList, replacing any
 * value it held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyAccountsStatsData(customResponse: LuYunResponse<List<AccountsStatsData>>) {
    mAccountsStatsDataList.value = customResponse.data
}
