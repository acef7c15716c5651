/*
 * Copies the material tree response's error_description into the view model's errMsg, replacing
 * any earlier message.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.setMaterialTreeError(response: LuYunResponse<out List<PartsTreeData>>) {
    errMsg.value = response.error_description
}
