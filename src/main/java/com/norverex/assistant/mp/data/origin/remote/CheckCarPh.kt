/*
 * Wraps the serviceApi query for CarPh records of the given car type as a suspend call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**车头挂车查询*/
suspend fun checkCarPhBlock(typeCar: Int):LuYunResponse<MutableList<CarPh>>{
    // typeCar is not range-checked here, so any Int reaches the service as given.
    return VehicleRetrofitClient.serviceApi.checkCarPh(typeCar)
}
