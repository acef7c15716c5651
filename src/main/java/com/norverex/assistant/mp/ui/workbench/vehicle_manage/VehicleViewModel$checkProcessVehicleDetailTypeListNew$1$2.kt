package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only the error description is published; the response data is ignored.
 */
internal fun VehicleViewModel.setDetailTypeListErrMsg(resultDetails: LuYunResponse<VehicleDetailTypeDataList1>) {
    this.errMsg.value = resultDetails.error_description
}
