/*
 * Publishes the maintenance detail response's data into mMaintainDetailListData, so observers of
 * that value receive the fetched detail list.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MaintainDetailListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceDetailData(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<MaintainDetailListData>
) {
    operator fun invoke() {
        model.mMaintainDetailListData.value = response.data
    }
}
