/*
 * Writes the error description of a MoneyBackInsertBotton response into errMsg, replacing any
 * earlier message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.datas.VehicleMoneyBack

internal fun BusinessViewModel.showMoneyBackInsertBottonError(customResponse: LuYunResponse<List<VehicleMoneyBack>>) {
    // Only error_description is read, and the list payload is ignored.
    errMsg.value = customResponse.error_description
}
