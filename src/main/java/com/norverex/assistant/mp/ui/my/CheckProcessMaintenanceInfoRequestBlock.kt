/*
 * Looks up maintenance info by id through the view model's repository and returns the Record48
 * response as received, with no error handling here.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceInfoRequestBlock(
    val viewModel: MyFragViewModel,
    val id: String
) {
    suspend operator fun invoke(): LuYunResponse<Record48> {
        return viewModel.repository.checkProcessMaintenanceInfo(id)
    }
}
