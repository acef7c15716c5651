/*
 * Stores the single CarDetailsBean from the response's data in mCarDetails, ignoring
 * error_description and leaving errMsg unchanged.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.CarDetailsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun CarServiceViewModle.setQiuZuDetailsResult(resultDetails: LuYunResponse<CarDetailsBean>) {
    mCarDetails.value = resultDetails.data
}
