/*
 * Copies the error_description of a failed CheckQiuZuDetails response into the view model's
 * errMsg, replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.datas.CarDetailsBean

internal fun reportCheckQiuZuDetailsError(modle: CarServiceViewModle, resultDetails: LuYunResponse<CarDetailsBean>) {
    modle.errMsg.value = resultDetails.error_description
}
