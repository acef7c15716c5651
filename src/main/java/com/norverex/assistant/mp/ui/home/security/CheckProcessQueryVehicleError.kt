/*
 * Writes a vehicle query response's error_description to errMsg, the same holder the QianDao and
 * vehicle list error handlers set.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.VehicleQueryData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessQueryVehicleError(response: LuYunResponse<VehicleQueryData>) { errMsg.value = response.error_description }
