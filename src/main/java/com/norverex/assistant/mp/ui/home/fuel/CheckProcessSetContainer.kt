/*
 * Publishes a prepared Container2 into the view model's mapInitValues2, replacing whatever value
 * it held before.
 */
package com.norverex.assistant.mp.ui.home.fuel

class CheckProcessSetContainer(viewModel: FuelViewModel, container: FuelViewModel.Container2) {
    private val viewModel = viewModel
    private val container = container
    fun invoke() {
        viewModel.mapInitValues2.value = container
    }
}
