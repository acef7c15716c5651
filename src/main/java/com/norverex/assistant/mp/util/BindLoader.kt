/*
 * Kotlin calls provideDelegate once for each delegated property, which gets a new IntentDelegate
 * that reads under key.
 */
package com.norverex.assistant.mp.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BindLoader<U, T>(private val key: String) {
    operator fun provideDelegate(thisRef: U, prop: KProperty<*>): ReadWriteProperty<U, T> {
        return IntentDelegate(key)
    }
}
