/*
 * Holds a single BusinessServiceApi instance, created by the inherited getService on first access.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.apis.BusinessServiceApi

object BusinessRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient() {

    val serviceApi by lazy { getService(BusinessServiceApi::class.java) }

}
