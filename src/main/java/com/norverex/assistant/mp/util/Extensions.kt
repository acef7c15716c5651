package com.norverex.assistant.mp.util

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * U is the owning class and T the extra's type. The value is looked up under `key` on each read.
 */
inline fun <reified U, reified T> Activity.bindExtra(key: String): BindLoader<U, T> {
    return BindLoader(key)
}

inline fun <reified U, reified T> Fragment.bindArgument(key: String): BindLoader<U, T> {
    return BindLoader(key)
}

/**
 * A separate overload for framework fragments, which do not share a type with AndroidX fragments.
 */
inline fun <reified U, reified T> android.app.Fragment.bindArgument(key: String): BindLoader<U, T> {
    return BindLoader(key)
}
