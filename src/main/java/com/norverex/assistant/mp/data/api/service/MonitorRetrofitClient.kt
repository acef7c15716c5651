package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.apis.MonitorServiceApi

object MonitorRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient(){
    /**
     * Built lazily on first access, then the same proxy is reused.
     */
    val serviceApi by lazy { getService(MonitorServiceApi::class.java) }
}
