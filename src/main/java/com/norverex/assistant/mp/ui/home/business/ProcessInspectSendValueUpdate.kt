/*
 * Stores the data of an InspectToDoBeanData response in mInspectSend, in the same way as the done
 * and need-do updaters but in its own field.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectSendValueUpdate(
    private val viewModel: BusinessViewModel,
    private val result: LuYunResponse<InspectToDoBeanData>
) {
    fun update(){
        viewModel.mInspectSend.value = result.data
    }
}
