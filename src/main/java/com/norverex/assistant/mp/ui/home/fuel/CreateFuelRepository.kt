/*
 * Builds a new FuelRepository on every call and keeps no shared instance.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.remote.FuelRepository

fun createFuelRepository(): FuelRepository {
    return FuelRepository()
}
