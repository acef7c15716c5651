/*
 * Forwards a query string to the repository's process-send check and returns its response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun FuelViewModel.checkProcessMsgResultSend(queryParams: String): LuYunResponse<InspectNeedDoBean> = repository.checkProcessSend(queryParams)
