/*
 * Copies a parts response's data into mPartsMainData; its error description is ignored here.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.PartsMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.setPartsMainNewData(result: LuYunResponse<PartsMainData>) {
    mPartsMainData.value = result.data
}
