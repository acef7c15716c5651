/*
 * Singleton that gives callers the tyre API through the shared HousekeeperRetrofitClient base.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.TyreServiceApi

/**
 * Describe : 获取轮胎Service接口
 *
 */
object TyreRetrofitClient : HousekeeperRetrofitClient() {

    /**
     * The synchronized lazy delegate builds this once, even if threads read it at the same time.
     */
    val serviceApi: TyreServiceApi by lazy {  getService(TyreServiceApi::class.java) }

}
