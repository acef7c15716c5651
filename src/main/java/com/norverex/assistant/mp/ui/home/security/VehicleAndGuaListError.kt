/*
 * Puts the vehicle list response's error_description into the view model's errMsg so it can be
 * shown.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

class VehicleAndGuaListError(
    private val model: SecurityViewModel,
    private val result: LuYunResponse<List<Vel4>>
) {

    fun invoke() {
        model.errMsg.value = result.error_description
    }

}
