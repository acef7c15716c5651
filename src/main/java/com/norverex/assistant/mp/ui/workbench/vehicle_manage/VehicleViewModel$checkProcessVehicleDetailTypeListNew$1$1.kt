package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the response data as is; its error description goes unread here.
 */
internal fun VehicleViewModel.setVehicleDetailTypeDataList1(resultDetails: LuYunResponse<VehicleDetailTypeDataList1>) {
    this.mVehicleDetailTypeDataList1.value = resultDetails.data
}
