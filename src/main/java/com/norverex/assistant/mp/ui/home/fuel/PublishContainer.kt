/*
 * Assigns the given container to mapInitValues so that observers of it receive it.
 */
package com.norverex.assistant.mp.ui.home.fuel

fun FuelViewModel.publishContainer(it: FuelViewModel.Container) {
    mapInitValues.value = it
}
