/*
 * Copies the error description of a failed classification list response into the view model's
 * errMsg holder.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun partsListClassifyError(model: PartsViewModel,response: LuYunResponse<MutableList<PartSelectData>>){
    model.errMsg.value =response.error_description
}
