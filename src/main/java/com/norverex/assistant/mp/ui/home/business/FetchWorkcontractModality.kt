/*
 * Private suspending extension returning the repository's workcontract modality response, a
 * wrapped list of SettleTypeData, unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

private suspend fun BusinessViewModel.fetchWorkcontractModalityList(): LuYunResponse<List<SettleTypeData>>{
    return repository.getWorkcontractModality()
}
