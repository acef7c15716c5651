/*
 * Builds a new MyFragRepository on every call, so callers never share one instance.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.remote.MyFragRepository

fun createMyFragRepository(): MyFragRepository{
    return MyFragRepository()
}
