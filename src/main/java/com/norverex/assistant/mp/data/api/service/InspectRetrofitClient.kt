/*
 * Holds a single InspectServiceApi instance, created by the inherited getService on first access.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.apis.InspectServiceApi

object InspectRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient() {

    val serviceApi by lazy { getService(InspectServiceApi::class.java) }

}
