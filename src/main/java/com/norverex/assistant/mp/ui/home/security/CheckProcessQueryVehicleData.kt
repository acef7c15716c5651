/*
 * Publishes only the data of a vehicle query response to mVehicleQueryData and ignores its error
 * fields.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.VehicleQueryData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessQueryVehicleData(response: LuYunResponse<VehicleQueryData>) { mVehicleQueryData.value=response.data }
