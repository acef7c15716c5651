/*
 * Success handler for a money-back detail response: publishes its data list to
 * mListMoneyBackDetail and leaves errMsg unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.checkProcessMoneyBackDetailSuccess(response: LuYunResponse<List<MoneyBackDetail>>) {
    mListMoneyBackDetail.value = response.data
}
