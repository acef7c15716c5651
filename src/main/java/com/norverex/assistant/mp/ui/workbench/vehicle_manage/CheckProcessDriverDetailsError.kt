package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:失败
 */
internal class CheckProcessDriverDetailsError (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverDetailData>
){
    operator fun invoke() {
        // Sets only errMsg; any driver details already held stay in mDriverDetailData.
        viewModel.errMsg.value=resultDetails.error_description
    }
}
