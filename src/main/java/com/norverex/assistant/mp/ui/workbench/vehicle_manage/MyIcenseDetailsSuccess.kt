package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 行驶证详情 回调
 */
private fun VehicleViewModel.showMyIcenseDetails(resultDetails: LuYunResponse<IcenseDetailData>) {
    // Whatever data holds, even null, replaces the previously stored licence details.
    mIcenseDetailData.value = resultDetails.data
}
