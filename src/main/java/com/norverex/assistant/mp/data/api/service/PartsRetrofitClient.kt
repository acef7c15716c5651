/*
 * Singleton that gives callers the parts API through the shared HousekeeperRetrofitClient base.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.PartsServiceApi

/**
 * Describe : 获取配件Service接口
 *
 */
object PartsRetrofitClient : HousekeeperRetrofitClient() {

    /**
     * The lazy delegate calls getService on first read only, then returns that same instance.
     */
    val serviceApi: PartsServiceApi by lazy {  getService(PartsServiceApi::class.java) }

}
