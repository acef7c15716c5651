/*
 * Singleton that gives callers the security API through the shared HousekeeperRetrofitClient base.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.SecurityServiceApi

/**
 * Describe : 获取安全Service接口
 *
 */
object SecurityRetrofitClient : HousekeeperRetrofitClient() {

    /**
     * getService runs once, when this property is first read; every later read returns the cached
     * result.
     */
    val serviceApi: SecurityServiceApi by lazy {  getService(SecurityServiceApi::class.java) }

}
