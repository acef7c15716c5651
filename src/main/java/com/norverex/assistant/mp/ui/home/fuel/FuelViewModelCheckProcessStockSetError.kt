/*
 * Writes a stock response's error description to errMsg, so whichever error setter runs last wins.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.setFuelStockError(result: LuYunResponse<FuelStockData>) {
    errMsg.value = result.error_description
}
