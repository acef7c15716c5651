/*
 * Assigns the material tree list carried by the response to mListPartsTreeData, replacing any
 * earlier list.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.setMaterialTree(response: LuYunResponse<out List<PartsTreeData>>) {
    mListPartsTreeData.value = response.data
}
