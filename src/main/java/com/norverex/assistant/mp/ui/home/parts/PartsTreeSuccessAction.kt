/*
 * Publishes the parts tree list from a successful response to mListPartsTreeData, replacing the
 * previous list.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.partsTreeSuccessAction(response: LuYunResponse<out List<PartsTreeData>>) {
    mListPartsTreeData.value = response.data
}
