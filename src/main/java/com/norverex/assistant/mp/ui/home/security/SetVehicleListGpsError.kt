/*
 * Puts the GPS vehicle query's error_description into errMsg, the same field the other error
 * setters here write.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setVehicleListGpsError(
    viewModel: SecurityViewModel,
    result: LuYunResponse<MutableList<Vel4>>
) {
    viewModel.errMsg.value = result.error_description
}
