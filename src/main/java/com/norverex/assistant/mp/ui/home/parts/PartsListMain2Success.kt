/*
 * Stores a successful response's data list in mPartsSelectMainData2, the same field
 * PartsListMain3Success writes, so the later result replaces the earlier.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

class PartsListMain2Success(
    private val model: PartsViewModel,
    private val response: LuYunResponse<out List<PartSelectData2>>
) {

    fun run() {
        model.mPartsSelectMainData2.value = response.data
    }
}
