/*
 * Searches CarBrand entries by dictValue through the shared service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkCarBrandSearchBlock(dictValue: String): LuYunResponse<MutableList<CarBrand>> {
    // The fixed key vehicle_brand goes first, the same key checkCarBrandBlock uses, and the
    // caller's dictValue goes second.
    return VehicleRetrofitClient.serviceApi.checkCarBrandSearch("vehicle_brand",dictValue)
}
