/*
 * Stores the data of a done-list response in mInspectDone, so each new page replaces the previous
 * one rather than being appended.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectDoneValueUpdate(
    private val viewModel: BusinessViewModel,
    private val result: LuYunResponse<InspectToDoBeanData>
) {
    fun update(){
        viewModel.mInspectDone.value = result.data
    }
}
