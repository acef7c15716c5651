/*
 * Copies the error_description of a failed main-data response into the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class MainErrorUpdate(
    private val model: FuelViewModel,
    private val finallyResponse: LuYunResponse<FuelMainData>
) {

    fun invoke() {
        model.errMsg.value = finallyResponse.error_description

    }

}
