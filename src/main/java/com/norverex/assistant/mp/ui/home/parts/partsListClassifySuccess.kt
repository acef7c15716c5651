/*
 * Stores the data of a successful classification response in mPartsSelectClassfy, kept apart from
 * the main list data.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun partsListClassifySuccess(model: PartsViewModel,response: LuYunResponse<MutableList<PartSelectData>>){
    model.mPartsSelectClassfy.value = response.data
}
