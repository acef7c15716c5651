/*
 * Writes the data payload of a home statistics response into the view model's mBusinessStatData
 * field, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class HomeDataUpdate(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<BusinessStatData>
) {
    fun update(){
        viewModel.mBusinessStatData.value = customResponse.data
    }
}
