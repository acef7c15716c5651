/*
 * Reads a property from a fragment's arguments or an activity's intent extras under key, each time
 * the property is read.
 */
package com.norverex.assistant.mp.util

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.Objects
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntentDelegate<U, T>(private val key: String) : ReadWriteProperty<U, T> {
    override fun getValue(thisRef: U, property: KProperty<*>): T {
        val value: Any?

        if (thisRef is Fragment) {
            value = thisRef.arguments?.get(key)
        } else if (thisRef is android.app.Fragment) {
            value = thisRef.arguments?.get(key)
        } else {
            // An owner that is neither fragment type must be an Activity; a null owner throws with
            // this message.
            val activity = Objects.requireNonNull<U>(
                thisRef, "null cannot be cast to non-null type android.app.Activity"
            ) as Activity
            value = activity.intent?.extras?.get(key)
        }
        // T is erased, so this cast is unchecked here: a missing key gives null, and a wrong type
        // fails only where the value is used.
        return value as T
    }

    override fun setValue(thisRef: U, property: KProperty<*>, value: T) {
        // values are read-only; writes are ignored
    }
}
