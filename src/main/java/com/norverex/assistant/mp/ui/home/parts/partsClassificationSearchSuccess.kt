/*
 * Stores the data of a successful classification search in mPartsSelectMainData, the same holder
 * partsListMainSuccess fills.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun partsClassificationSearchSuccess(model: PartsViewModel,response: LuYunResponse<MutableList<PartSelectData>>){
    model.mPartsSelectMainData.value = response.data
}
