/*
 * Writes a successful response's data into mPartsSelectMainData2, the same field
 * PartsListMain2Success fills, so whichever of the two finishes last wins.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

class PartsListMain3Success(
    private val model: PartsViewModel,
    private val response: LuYunResponse<out List<PartSelectData2>>
) {

    fun run() {
        model.mPartsSelectMainData2.value = response.data
    }
}
