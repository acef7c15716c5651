package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The previous mOwner value is kept when this error path runs.
 */
internal fun VehicleViewModel.showDefultOwnerError(resultDetails: LuYunResponse<OwnerBean>) {
    errMsg.value = resultDetails.error_description
}
