/*
 * Publishes a successful response's StockData through the view model's loadPartsStock and never
 * touches errMsg.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.StockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class PartsStockSuccess(
    private val model: PartsViewModel,
    private val response: LuYunResponse<StockData>
) {

    fun run() {
        model.loadPartsStock.value = response.data
    }
}
