/*
 * Singleton that gives callers the vehicle API through the shared HousekeeperRetrofitClient base.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.VehicleServiceApi

/**
 * Describe : 获取车辆Service接口
 *
 */
object VehicleRetrofitClient : HousekeeperRetrofitClient() {

    /**
     * Created through getService on first access and then reused for the lifetime of the process.
     */
    val serviceApi: VehicleServiceApi by lazy {  getService(VehicleServiceApi::class.java) }

}
