/*
 * Holds a MyFragServiceApi instance created by the inherited getService on first access, alongside
 * a private cookie jar.
 */
package com.norverex.assistant.mp.data.api.service

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.api.apis.MyFragServiceApi

object MyFragRetrofitClient : com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient() {

    /**
     * Cookies sit in an in-memory SetCookieCache backed by SharedPreferences, so they outlast
     * restarts; the jar is built only when first read.
     */
    private val cookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(
                MateApplication.CONTEXT
            )
        )
    }

    val serviceApi by lazy { getService(MyFragServiceApi::class.java) }

}
