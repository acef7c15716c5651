/*
 * Suspending FuelViewModel extension that passes the query string unchanged to
 * repository.checkProcessDone and returns its InspectNeedDoBean response as is.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun FuelViewModel.checkProcessDone(queryParams: String): LuYunResponse<InspectNeedDoBean> {
    val checkProcessDone = repository.checkProcessDone(queryParams)
    return checkProcessDone
}
