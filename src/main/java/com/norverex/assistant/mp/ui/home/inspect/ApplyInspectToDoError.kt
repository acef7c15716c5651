/*
 * Reports a failed inspect to-do response by copying its error_description into the model's shared
 * errMsg value.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun applyInspectToDoError(model: InspectViewModel, flowResponse: LuYunResponse<InspectToDoBeanData>) {
    model.errMsg.value = flowResponse.error_description
}
