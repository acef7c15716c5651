/*
 * Loads the CarBrand list from the shared service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkCarBrandBlock(): LuYunResponse<MutableList<CarBrand>> {
    // The fixed key vehicle_brand is the only argument, so every call sends identical input.
    return VehicleRetrofitClient.serviceApi.checkCarBrand("vehicle_brand")
}
