/*
 * Copies the Vel4 list from a GPS vehicle query response into mVel4List.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setVehicleListGps(
    viewModel: SecurityViewModel,
    result: LuYunResponse<MutableList<Vel4>>
) {
    viewModel.mVel4List.value = result.data
}
