/*
 * Fetches the fuel detail record for one id through the view model's repository, suspending until
 * its LuYunResponse arrives.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessDetailFetch(viewModel: FuelViewModel, id: String) {
    private val viewModel = viewModel
    private val id = id
    suspend fun invoke(): LuYunResponse<FuelDetailData> {
        return viewModel.repository.checkProcessDetail(id)
    }
}
