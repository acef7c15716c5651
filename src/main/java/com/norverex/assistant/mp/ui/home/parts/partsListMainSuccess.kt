/*
 * Stores the data of a successful main list response in mPartsSelectMainData, replacing any
 * earlier classification search result.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun partsListMainSuccess(model: PartsViewModel,response: LuYunResponse<MutableList<PartSelectData>>){
    model.mPartsSelectMainData.value = response.data
}
