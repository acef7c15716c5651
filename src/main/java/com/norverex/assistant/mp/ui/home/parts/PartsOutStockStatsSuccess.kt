/*
 * Publishes a successful response's PartsOutStockStats data through loadPartsOutStockStatsAction,
 * while PartsOutStockStatsFailure puts failed responses into errMsg.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsOutStockStats
import com.norverex.assistant.mp.data.origin.LuYunResponse

class PartsOutStockStatsSuccess(
    private val model: PartsViewModel,
    private val response: LuYunResponse<PartsOutStockStats>
) {

    fun run() {
        model.loadPartsOutStockStatsAction.value = response.data
    }
}
