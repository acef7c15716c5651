/*
 * Fetches the maintenance detail for one id from the view model's repository, and invoke suspends
 * and returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MaintainDetailListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceDetailRequest(
    private val model: MyFragViewModel,
    private val id: String
) {
    suspend operator fun invoke(): LuYunResponse<MaintainDetailListData> {
        return model.repository.checkProcessMaintenanceDetail(id)
    }
}
