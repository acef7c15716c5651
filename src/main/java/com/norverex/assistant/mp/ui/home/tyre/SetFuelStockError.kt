package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Copies error_description into errMsg, replacing any earlier message.
 */
internal fun TyreViewModel.setFuelStockError(result: LuYunResponse<FuelStockData>) {
    errMsg.value = result.error_description
}
