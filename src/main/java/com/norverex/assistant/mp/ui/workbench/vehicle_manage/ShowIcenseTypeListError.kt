package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Sets errMsg only; mIcenseTypeListData is left as it was.
 */
fun VehicleViewModel.showIcenseTypeListError(resultDetails: LuYunResponse<IcenseTypeListData>) {
    errMsg.value = resultDetails.error_description

}
