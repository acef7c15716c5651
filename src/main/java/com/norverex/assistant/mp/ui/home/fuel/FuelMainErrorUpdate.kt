/*
 * Copies the error_description of a failed fuel main-data response into the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class FuelMainErrorUpdate(
    private val model: FuelViewModel,
    private val result: LuYunResponse<FuelMainData>
) {

    fun invoke() {
        model.errMsg.value = result.error_description
    }

}
