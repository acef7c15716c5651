package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the current list value with the response data; error fields are ignored.
 */
fun VehicleViewModel.updateIcenseListData(resultDetails: LuYunResponse<IcenseListData>) {
    mIcenseListData.value = resultDetails.data

}
