/*
 * Passes the nullable query string and page number straight to the repository and returns its
 * typed parts-list response.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.requestPartsList(
    appQueryStr: String?,
    page: Int
): LuYunResponse<PartsSelectData> {
    return repository.checkProcessPartsList(appQueryStr, page)
}
