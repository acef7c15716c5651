/*
 * Makes every client it builds add the shared auth and tenant headers.
 */
package com.norverex.assistant.mp.data.api

import okhttp3.OkHttpClient

abstract class HousekeeperRetrofitClient : BaseRetrofitClient() {
    override fun handleBuilder(builder: OkHttpClient.Builder) {
        handleParamsBuilder(builder)
    }
}
