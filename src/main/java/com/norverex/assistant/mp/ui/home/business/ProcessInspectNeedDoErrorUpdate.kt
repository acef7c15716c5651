/*
 * Copies the error description of a need-do response into errMsg, a message field shared with the
 * other inspection error updaters.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectNeedDoErrorUpdate(
    private val viewModel: BusinessViewModel,
    private val result: LuYunResponse<InspectToDoBeanData>
) {
    fun update(){
        viewModel.errMsg.value = result.error_description
    }
}
