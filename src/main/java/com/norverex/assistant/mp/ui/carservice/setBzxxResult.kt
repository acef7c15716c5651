/*
 * Stores the response's data list in mBzxx; error_description is not read, so errMsg stays as it
 * was.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun CarServiceViewModle.setBzxxResult(resultDetails: LuYunResponse<List<DataCarType>>) {
    mBzxx.value = resultDetails.data
}
