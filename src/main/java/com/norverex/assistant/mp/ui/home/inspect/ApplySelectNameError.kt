/*
 * Reports a failed select-name lookup by writing the response's error_description into the model's
 * errMsg value.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun applySelectNameError(model: InspectViewModel, result: LuYunResponse<out List<OneInspectBean>>) {
    model.errMsg.value = result.error_description
}
