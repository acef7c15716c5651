package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Takes no paging arguments; the full set comes back in one call.
 */
suspend fun TyreViewModel.fetchKcpdSet(): LuYunResponse<out List<KcpdSetBean>> {
    return repository.checkKcpdSet()
}
