/*
 * Stores the given Container1 as the current value of mapInitValues1.
 */
package com.norverex.assistant.mp.ui.home.fuel

fun FuelViewModel.publishContainer1(container: FuelViewModel.Container1) {
    mapInitValues1.value = container
}
