package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:请求
 */
internal class CheckProcessDriverDetailsRequest (
    private val viewModel: VehicleViewModel,
    private val id:String
){
    suspend operator fun invoke(): LuYunResponse<DriverDetailData> {
       // Plain details lookup by id; the flagged lookup goes through
       // checkProcessDriverDetails_flag instead.
       return viewModel.repository.checkProcessDriverDetails( id)
    }
}
