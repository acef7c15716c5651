/*
 * Suspends on the main repository's version check with the caller's versionCode and returns the
 * response unchanged.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.datas.MainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun fetchMainDataResponse(viewModel: MainActivity.MainViewModel, versionCode: String): LuYunResponse<MainData> {
    return viewModel.repository.checkProcessVersion(versionCode)
}
