/*
 * Writes only the response's error_description to errMsg; the data field is ignored, so mHwxx
 * keeps its value.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun CarServiceViewModle.setHwxxError(resultDetails: LuYunResponse<List<DataCarType>>) {
    errMsg.value = resultDetails.error_description
}
