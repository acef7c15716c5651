/*
 * Stores the response's data list in mZuhu; error_description is not read, so errMsg stays as it
 * was.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun CarServiceViewModle.setAddZhZuhuResult(resultDetails: LuYunResponse<List<ZuhuData>>) {
    mZuhu.value = resultDetails.data
}
