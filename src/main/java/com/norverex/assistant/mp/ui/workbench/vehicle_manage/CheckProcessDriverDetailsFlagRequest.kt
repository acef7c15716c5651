package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:请求
 */
internal class CheckProcessDriverDetailsFlagRequest (
    private val viewModel: VehicleViewModel,
    private val id:String,
    private val flag:String
){
    suspend operator fun invoke(): LuYunResponse<DriverDetailData> {
       // id and flag are forwarded unchanged, in that order, to checkProcessDriverDetails_flag.
       return viewModel.repository.checkProcessDriverDetails_flag( id,flag)
    }
}
