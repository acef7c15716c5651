/*
 * Stores the data payload of the given response in mLoadVehicle, overwriting any earlier value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.loadVehicleData(customResponse : LuYunResponse<Any?>) {
    mLoadVehicle.value = customResponse.data
}
