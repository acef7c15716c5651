/*
 * Publishes the error description of a vehicle process response to errMsg, overwriting any earlier
 * message.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 展示错误信息
 */
internal fun InspectViewModel.showFinallyErrorVehicleInfo4(finallyResponse: LuYunResponse<out List<Vel4>>) {
    errMsg.value = finallyResponse.error_description
}
