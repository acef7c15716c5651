/*
 * Stores the data list from a vehicle list response into the view model's mVel4List.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleAndGuaListSuccess(
    private val model: SecurityViewModel,
    private val result: LuYunResponse<List<Vel4>>
) {

    fun invoke() {
        model.mVel4List.value = result.data
    }

}
