/*
 * Publishes the payload of an inspect to-do response by assigning it to the model's
 * mInspectToDoBeanData value.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun applyInspectToDoData(model: InspectViewModel, flowResponse: LuYunResponse<InspectToDoBeanData>) {
    model.mInspectToDoBeanData.value = flowResponse.data
}
