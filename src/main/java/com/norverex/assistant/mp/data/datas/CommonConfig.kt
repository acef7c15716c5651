/*
 * Base class whose subclasses turn themselves into Gson JSON, rebuild from JSON and copy
 * themselves.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.Gson

open class CommonConfig {
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun <T> fromJson(json: String, clazz: Class<T>): T {
            return Gson().fromJson(json, clazz)
        }
    }

    /**
     * Copies by writing this object to JSON and reading it back as T, so only fields Gson writes
     * survive.
     */
    inline fun <reified T : CommonConfig> toCopy(): T {
        return Gson().fromJson(toJson(), T::class.java)
    }
}
