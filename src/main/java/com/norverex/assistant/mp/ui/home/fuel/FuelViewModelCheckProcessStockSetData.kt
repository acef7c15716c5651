/*
 * Copies a stock response's data into mFuelStockData, leaving errMsg untouched whatever the
 * response's error state.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.setFuelStockData(result: LuYunResponse<FuelStockData>) {
    mFuelStockData.value = result.data
}
