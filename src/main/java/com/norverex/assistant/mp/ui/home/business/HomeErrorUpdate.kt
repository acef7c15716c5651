/*
 * Sends the error description of a home statistics response to the view model's errMsg, the field
 * shared with the other error updaters.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class HomeErrorUpdate(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<BusinessStatData>
) {
    fun update(){
        viewModel.errMsg.value = customResponse.error_description
    }
}
