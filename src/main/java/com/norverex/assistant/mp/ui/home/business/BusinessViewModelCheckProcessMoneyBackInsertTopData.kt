/*
 * Publishes the data payload of a MoneyBackInsertTop response through mMoneyBackInsertTopData.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MoneyBackInsertTopData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showMoneyBackInsertTopData(customResponse: LuYunResponse<MoneyBackInsertTopData>) {
    // The response is not checked here, so data is assigned as it is.
    mMoneyBackInsertTopData.value = customResponse.data
}
