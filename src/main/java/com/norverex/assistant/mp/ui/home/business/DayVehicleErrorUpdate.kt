/*
 * Puts the error description of a day-vehicle response into the view model's errMsg field, which
 * the other error updaters also write.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DayVehicleErrorUpdate(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<BusinessDispatchStatsDayVehicleData>
) {
    fun update(){
        viewModel.errMsg.value = customResponse.error_description
    }
}
