/*
 * Holds a single GroupServiceApi instance, created by the inherited getService on first access.
 */
package com.norverex.assistant.mp.data.api.service

import com.norverex.assistant.mp.data.api.apis.GroupServiceApi

object GroupRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient() {

    val serviceApi by lazy { getService(GroupServiceApi::class.java) }

}
