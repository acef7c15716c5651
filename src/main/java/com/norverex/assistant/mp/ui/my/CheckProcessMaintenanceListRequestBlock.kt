/*
 * Requests one page of the maintenance list through the view model's repository, passing the page
 * number on as given with no range check.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MaintainListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceListRequestBlock(
    val viewModel: MyFragViewModel,
    val page: Int
) {
    suspend operator fun invoke(): LuYunResponse<MaintainListData> {
        return viewModel.repository.checkProcessMaintenanceList(page)
    }
}
