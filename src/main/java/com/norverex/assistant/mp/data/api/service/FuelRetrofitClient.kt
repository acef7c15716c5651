/*
 * Holds a single FuelServiceApi instance, created by the inherited getService on first access.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.apis.FuelServiceApi

object FuelRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient() {

    val serviceApi by lazy { getService(FuelServiceApi::class.java) }

}
