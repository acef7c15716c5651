/*
 * Puts the error description of a failed parts tree response into errMsg, just as the stock error
 * actions do.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.partsTreeErrorAction(response: LuYunResponse<out List<PartsTreeData>>) {
    errMsg.value = response.error_description
}
