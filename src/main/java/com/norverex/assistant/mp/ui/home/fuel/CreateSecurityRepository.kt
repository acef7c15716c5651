/*
 * Builds a new SecurityRepository on every call and keeps no shared instance.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

fun createSecurityRepository(): SecurityRepository {
    return SecurityRepository()
}
