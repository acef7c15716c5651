package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Stores only the response data; the error fields are not read here.
 */
fun VehicleViewModel.updateIcenseDetailData(resultDetails: LuYunResponse<IcenseDetailData>) {
    mIcenseDetailData.value = resultDetails.data

}
