/*
 * Suspending FuelViewModel extension that forwards the query string to
 * repository.checkProcessNeedDo and returns its InspectNeedDoBean response unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun FuelViewModel.checkProcessNeedDo(queryParams: String): LuYunResponse<InspectNeedDoBean> {
    val checkProcessNeedDo = repository.checkProcessNeedDo(queryParams)
    return checkProcessNeedDo
}
