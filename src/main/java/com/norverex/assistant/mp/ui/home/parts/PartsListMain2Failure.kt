/*
 * Copies a failed PartSelectData2 list response's error_description into the view model's errMsg;
 * nothing else in the view model changes.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

class PartsListMain2Failure(
    private val model: PartsViewModel,
    private val finallyResponse: LuYunResponse<out List<PartSelectData2>>
) {

    fun run() {
        model.errMsg.value = finallyResponse.error_description
    }

}
