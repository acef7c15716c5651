/*
 * Copies a main-data response's error_description into errMsg, the same holder the menu and
 * user-info error paths write.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.datas.MainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun postMainDataError(viewModel: MainActivity.MainViewModel, response: LuYunResponse<MainData>) {
    viewModel.errMsg.value = response.error_description
}
