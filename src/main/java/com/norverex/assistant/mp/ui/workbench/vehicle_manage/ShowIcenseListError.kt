package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Sets errMsg from the list response; mIcenseListData keeps its previous value.
 */
fun VehicleViewModel.showIcenseListError(resultDetails: LuYunResponse<IcenseListData>) {
    errMsg.value = resultDetails.error_description

}
