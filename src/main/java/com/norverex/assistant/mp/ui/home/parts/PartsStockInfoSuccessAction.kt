/*
 * Publishes the data of a successful stock info response to loadPartsStockInfo, replacing any
 * earlier value.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.Stock
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.partsStockInfoSuccessAction(response: LuYunResponse<Stock>) {
    loadPartsStockInfo.value = response.data
}
