/*
 * Copies the data payload of a received day-vehicle response into the view model's day-vehicle
 * field, replacing any value it held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DayVehicleDataUpdate(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<BusinessDispatchStatsDayVehicleData>
) {
    fun update(){
        viewModel.mBusinessDispatchStatsDayVehicleData.value = customResponse.data
    }
}
