package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The repository response is returned unchanged; callers pick the data or the error publisher.
 */
suspend fun TyreViewModel.checkTopListFlowResponse():LuYunResponse<List<SalaryTopData>>{
    return repository.checkTopList()
}
