package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckOtherCostStatsFlow(
        private val model: TyreViewModel,
        private val time: String,
        private val deptId: String,
        private val vehicleId: String,
        private val userId: String
) {

    suspend fun execute(): LuYunResponse<OtherCostStatBean> {
        // Arguments keep this order: time, deptId, vehicleId, userId. All are Strings, so a swap
        // still compiles.
        return model.repository.checkOtherCostStats(time, deptId, vehicleId, userId)
    }

}
