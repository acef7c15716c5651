package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun TyreViewModel.fetchKcyj(
    classificationName: String,
    classification: String,
    size: Int,
    current: Int
): LuYunResponse<KcyjBean> {
    // Both leading parameters are Strings, so swapping them would still compile without error.
    return repository.checkKcyjList(
        classificationName,
        classification,
        size,
        current
    )
}
