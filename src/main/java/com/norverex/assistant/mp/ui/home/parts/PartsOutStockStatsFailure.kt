/*
 * Copies a failed PartsOutStockStats response's error_description into the view model's errMsg,
 * the same field the parts list failure handlers write.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsOutStockStats
import com.norverex.assistant.mp.data.origin.LuYunResponse

class PartsOutStockStatsFailure(
    private val model: PartsViewModel,
    private val finallyResponse: LuYunResponse<PartsOutStockStats>
) {

    fun run() {
        model.errMsg.value = finallyResponse.error_description
    }

}
