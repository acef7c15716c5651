package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the detail data as is, replacing any earlier value.
 */
internal fun VehicleViewModel.setVehicleDetailData(resultDetails: LuYunResponse<VehicleDetailData>) {
    this.mVehicleDetailData.value = resultDetails.data
}
