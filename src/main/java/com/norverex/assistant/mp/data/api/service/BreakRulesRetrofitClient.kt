/*
 * Exposes one lazily created BreakRulesServiceApi instance, obtained through getService inherited
 * from HousekeeperRetrofitClient on first access.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.BreakRulesServiceApi

object BreakRulesRetrofitClient : HousekeeperRetrofitClient(){
    val serviceApi by lazy { getService(BreakRulesServiceApi::class.java) }
}
