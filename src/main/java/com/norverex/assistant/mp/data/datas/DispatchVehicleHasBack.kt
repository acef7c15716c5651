/*
 * Pairs two required read-only flags, load and unload.
 */
package com.norverex.assistant.mp.data.datas

data class DispatchVehicleHasBack(
    val load: Boolean,
    val unload: Boolean
)
