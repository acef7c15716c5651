/*
 * Error handler for a money-back detail response: copies its error_description into errMsg and
 * leaves the detail list untouched.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.checkProcessMoneyBackDetailError(response: LuYunResponse<List<MoneyBackDetail>>) {
    errMsg.value = response.error_description
}
