/*
 * Sets errMsg from a vehicle list response's error_description, so whichever error handler runs
 * last decides the message.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessQueryVehicleListError(response: LuYunResponse<List<Vel4>>) { errMsg.value=response.error_description }
