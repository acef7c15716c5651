/*
 * Copies the error description of a failed classification search response into the view model's
 * errMsg holder.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun partsClassificationSearchError(model: PartsViewModel,response: LuYunResponse<MutableList<PartSelectData>>){
    model.errMsg.value = response.error_description
}
