package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the stored stock outright with whatever the response carries.
 */
internal fun TyreViewModel.setFuelStockData(result: LuYunResponse<FuelStockData>) {
    mFuelStockData.value = result.data
}
