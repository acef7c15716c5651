/*
 * Takes a classification response and searches the parts under its first third-level
 * classification.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun  partsListMainSecondResponse(model: PartsViewModel,response: LuYunResponse<MutableList<PartSelectData>>):LuYunResponse<MutableList<PartSelectData>>{
    // Takes data[0], then its first classificationSecondVO entry, then that entry's first
    // classificationThirdVO id; each of these lists must be non-null and non-empty.
    return model.repository.getPartsClassificationSearch(response.data[0].classificationSecondVO!![0].classificationThirdVO!![0].id)
}
