/*
 * Assigns the list payload of a select-name response to the model's mSelectNameBeanNew value.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun applySelectNameData(model: InspectViewModel, result: LuYunResponse<out List<OneInspectBean>>) {
    model.mSelectNameBeanNew.value = result.data
}
