/*
 * Replaces the view model's mapInitValues1 with the given Container1.
 */
package com.norverex.assistant.mp.ui.home.fuel

class MainContainerUpdate(private val model: FuelViewModel, private val container: FuelViewModel.Container1){

    fun invoke() {
        model.mapInitValues1.value = container
    }

}
