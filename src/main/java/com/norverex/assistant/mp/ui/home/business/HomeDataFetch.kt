/*
 * Stores the department, vehicle and driver ids plus mDateType and date for one home statistics
 * query; the suspending fetch passes all five to the repository in constructor order and returns
 * its response.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class HomeDataFetch(
    private val viewModel: BusinessViewModel,
    private val deptId: String,
    private val vehicleId: String,
    private val mDateType:String,
    private val driverId: String,
    private val date: String
) {
    suspend fun fetch(): LuYunResponse<BusinessStatData> {
        return viewModel.repository.queryHomeData(deptId, vehicleId, mDateType,driverId,date)
    }
}
