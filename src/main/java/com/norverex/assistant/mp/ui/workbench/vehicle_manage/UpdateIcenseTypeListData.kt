package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Overwrites mIcenseTypeListData with the response data; the error description is not read.
 */
fun VehicleViewModel.updateIcenseTypeListData(resultDetails: LuYunResponse<IcenseTypeListData>) {
    mIcenseTypeListData.value = resultDetails.data

}
