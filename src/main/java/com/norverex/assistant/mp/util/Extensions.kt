package com.norverex.assistant.mp.util

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * T is the extra's type (callers write `bindExtra<String>(key)` or let the property type give it);
 * the owner is read as Any. The value is looked up under `key` on each read.
 */
inline fun <reified T> Activity.bindExtra(key: String): BindLoader<Any, T> {
    return BindLoader(key)
}

inline fun <reified T> Fragment.bindArgument(key: String): BindLoader<Any, T> {
    return BindLoader(key)
}

/**
 * A separate overload for framework fragments, which do not share a type with AndroidX fragments.
 */
inline fun <reified T> android.app.Fragment.bindArgument(key: String): BindLoader<Any, T> {
    return BindLoader(key)
}
