/*
 * Singleton that gives callers the repair API through the shared HousekeeperRetrofitClient base.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.RepairServiceApi

/**
 * Describe : 获取维修Service接口
 *
 */
object RepairRetrofitClient : HousekeeperRetrofitClient() {

    /**
     * Built by getService on first access and cached, so later reads skip building it again.
     */
    val serviceApi: RepairServiceApi by lazy {  getService(RepairServiceApi::class.java) }

}
