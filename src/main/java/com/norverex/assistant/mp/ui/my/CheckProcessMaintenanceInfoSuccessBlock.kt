/*
 * Stores the Record48 data of a maintenance-info response in the view model's mRecord48,
 * overwriting the previous value.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceInfoSuccessBlock(
    val viewModel: MyFragViewModel,
    val response: LuYunResponse<Record48>
) {
    suspend operator fun invoke() {
        viewModel.mRecord48.value = response.data
    }
}
