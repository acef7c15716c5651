/*
 * Loads the parts classification from the repository; a response of this type is what
 * partsListMainSecondResponse takes as input.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun  partsListMainResponse(model: PartsViewModel):LuYunResponse<MutableList<PartSelectData>>{
 return model.repository.getPartsClassification()
}
