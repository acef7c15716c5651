/*
 * Publishes the error text of a Vel4 list response on the shared errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将请求结果的错误描述写入 errMsg
 */
internal fun SecurityViewModel.setCheckProcessSelectVehicleError(result: LuYunResponse<List<Vel4>>) {
    // The data field is ignored on this path.
    errMsg.value = result.error_description
}
