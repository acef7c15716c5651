/*
 * Stores the data of a need-do response in mInspectNeedDo, so each new page replaces the previous
 * value instead of being merged with it.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectNeedDoValueUpdate(
    private val viewModel: BusinessViewModel,
    private val result: LuYunResponse<InspectToDoBeanData>
) {
    fun update(){
        viewModel.mInspectNeedDo.value = result.data
    }
}
