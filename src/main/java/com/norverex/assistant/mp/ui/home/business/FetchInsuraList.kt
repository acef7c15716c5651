/*
 * Suspending BusinessViewModel extension passing query and page to
 * repository.checkProcessInsuraList; unlike fetchInspectSend, it takes no size argument.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.fetchInsuraList(appQueryStr: String, page: Int): LuYunResponse<InsuraListData> {
    return repository.checkProcessInsuraList(appQueryStr,page)
}
