/*
 * Copies the error description of a done-list response into errMsg, the same field the badge and
 * need-do error updaters write to.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectDoneErrorUpdate(
    private val viewModel: BusinessViewModel,
    private val result: LuYunResponse<InspectToDoBeanData>
) {
    fun update(){
        viewModel.errMsg.value = result.error_description
    }
}
