/*
 * Writes only the response's error_description to errMsg; the data field is ignored, so mZuhu
 * keeps its value.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun CarServiceViewModle.setAddZhError(resultDetails: LuYunResponse<List<ZuhuData>>) {
    errMsg.value = resultDetails.error_description
}
