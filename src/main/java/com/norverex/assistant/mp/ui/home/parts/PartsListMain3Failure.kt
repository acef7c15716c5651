/*
 * Copies a failed PartSelectData2 list response's error_description into the view model's errMsg,
 * exactly as PartsListMain2Failure does.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

class PartsListMain3Failure(
    private val model: PartsViewModel,
    private val finallyResponse: LuYunResponse<out List<PartSelectData2>>
) {

    fun run() {
        model.errMsg.value = finallyResponse.error_description
    }

}
