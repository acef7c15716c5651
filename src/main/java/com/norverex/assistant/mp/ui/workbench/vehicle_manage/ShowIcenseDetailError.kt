package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only the error description; mIcenseDetailData keeps its previous value.
 */
fun VehicleViewModel.showIcenseDetailError(resultDetails: LuYunResponse<IcenseDetailData>) {
    errMsg.value = resultDetails.error_description

}
