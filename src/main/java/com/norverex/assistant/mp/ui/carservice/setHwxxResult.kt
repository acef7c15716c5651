/*
 * Stores the response's data list in mHwxx; error_description is not read, so errMsg stays as it
 * was.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun CarServiceViewModle.setHwxxResult(resultDetails: LuYunResponse<List<DataCarType>>) {
    mHwxx.value = resultDetails.data
}
