/*
 * Builds a new InspectRepository on every call and keeps no shared instance.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.remote.InspectRepository

fun createInspectRepository(): InspectRepository {
    return InspectRepository()
}
