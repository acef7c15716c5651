package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces mSalaryTopData with the list as received, without filtering or sorting.
 */
internal suspend fun TyreViewModel.showSalaryTopData(flowResponse: LuYunResponse<List<SalaryTopData>>) {
    mSalaryTopData.value = flowResponse.data


}
