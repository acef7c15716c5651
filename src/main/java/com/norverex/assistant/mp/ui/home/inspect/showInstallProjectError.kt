/*
 * Publishes the error description of an inspect-take response to errMsg, overwriting any message
 * set earlier.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 展示错误信息
 */
internal fun InspectViewModel.showInstallProjectError(resultDetails: LuYunResponse<out List<InspectTakeData>>) {
    errMsg.value = resultDetails.error_description
}
