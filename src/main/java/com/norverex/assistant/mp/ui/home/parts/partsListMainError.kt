/*
 * Copies the error description of a failed main list response into errMsg, as the other error
 * handlers do.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun partsListMainError(model: PartsViewModel,finallyResponse: LuYunResponse<MutableList<PartSelectData>>){
    model.errMsg.value =finallyResponse.error_description
}
