/*
 * Passes the five nullable filters, carTypa included, straight to the repository's parts check,
 * returning its response; nothing is stored on the view model here.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.PartsMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun FuelViewModel.checkProcessPartsMainNewResult(
    type: String?,
    deptId: String?,
    vehicleId: String?,
    userId: String?,
    carTypa: String?,
): LuYunResponse<PartsMainData> = repository.checkProcessPartsMainNew(type, deptId, vehicleId, userId, carTypa)
