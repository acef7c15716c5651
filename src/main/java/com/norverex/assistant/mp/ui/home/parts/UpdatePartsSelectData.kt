/*
 * Stores a parts-list response's typed PartsSelectData payload in mPartsSelectData.value,
 * replacing any earlier value.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.updatePartsSelectData(customResponse: LuYunResponse<PartsSelectData>) {
    mPartsSelectData.value = customResponse.data
}
