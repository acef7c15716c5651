/*
 * Puts the error description of a failed stock page response into errMsg for observers to show.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.StockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.partsStockErrorAction(finallyResponse: LuYunResponse<StockData>) {
    errMsg.value = finallyResponse.error_description
}
