package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments reach the repository unchanged, and size and current are not validated here.
 */
internal suspend fun TyreViewModel.requestStockTkjlList(time: String, type: String, size: Int, current: Int):
        LuYunResponse<TkjlBean> {
    return repository.checkStockTKGLList(time, type, size, current)
}
