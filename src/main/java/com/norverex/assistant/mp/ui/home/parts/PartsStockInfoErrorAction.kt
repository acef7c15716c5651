/*
 * Puts the error description of a failed stock info response into errMsg, which all four error
 * actions here write.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.Stock
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.partsStockInfoErrorAction(finallyResponse: LuYunResponse<Stock>) {
    errMsg.value = finallyResponse.error_description
}
