/*
 * Requests the full parts classification from the repository, the same call that
 * partsListMainResponse makes for the main list.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun partsListClassifyResponse(model: PartsViewModel): LuYunResponse<MutableList<PartSelectData>> {
    return  model.repository.getPartsClassification()
}
