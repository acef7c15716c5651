/*
 * Stores the given Container7 as the current value of mapInitValues7.
 */
package com.norverex.assistant.mp.ui.home.fuel

fun FuelViewModel.publishContainer7(container: FuelViewModel.Container7) {
    mapInitValues7.value = container
}
