package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments reach the repository unchanged; flag, size and current are not validated.
 */
internal suspend fun TyreViewModel.requestStockLyjlList(time: String, flag: String, size: Int, current: Int):
        LuYunResponse<LyjlBean> {
    return repository.checkStocklijList(time, flag, size, current)
}
