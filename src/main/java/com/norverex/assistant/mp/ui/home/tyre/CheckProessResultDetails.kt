package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun TyreViewModel.checkProessResultDetails(id: String): LuYunResponse<TyreDetailData> {
    // Returns the raw response without setting any state, so the caller handles errors.
    return repository.checkProcessDetail(id)
}
