/*
 * Writes the given Container1 into mapInitValues1, the same field MainContainerUpdate writes.
 */
package com.norverex.assistant.mp.ui.home.fuel

class MainDriverContainerUpdate(
    private val model: FuelViewModel,
    private val container: FuelViewModel.Container1
){
    fun invoke() {
        model.mapInitValues1.value = container
    }

}
