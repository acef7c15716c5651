/*
 * Holds a single IncomeServiceApi instance, created by the inherited getService on first access.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.apis.IncomeServiceApi

object IncomeRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient(){
    val serviceApi by lazy { getService(IncomeServiceApi::class.java) }
}
