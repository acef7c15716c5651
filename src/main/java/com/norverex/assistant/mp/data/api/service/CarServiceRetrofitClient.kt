/*
 * Holds a single CarServiceServiceApi instance, created by the inherited getService on first
 * access.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.apis.CarServiceServiceApi

object CarServiceRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient(){
    val serviceApi by lazy { getService(CarServiceServiceApi::class.java) }
}
