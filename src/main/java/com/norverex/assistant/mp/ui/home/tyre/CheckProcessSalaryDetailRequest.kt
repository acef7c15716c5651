package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.MySalaryDayData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSalaryDetailRequest(
    private val model: TyreViewModel,
    private val time: String,
    private val driverId: String
) {
    /**
     * time comes before driverId; both are Strings, so swapping them still compiles.
     */
    suspend fun run(): LuYunResponse<MySalaryDayData> {
        return model.repository.checkProcessSalaryDetail(time,driverId)
    }
}
