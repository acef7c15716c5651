/*
 * Writes a MoneyBackInsertTop response's error description into errMsg, the same field the notice
 * and Botton error handlers set.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MoneyBackInsertTopData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showMoneyBackInsertTopError(customResponse: LuYunResponse<MoneyBackInsertTopData>) {
    errMsg.value = customResponse.error_description
}
