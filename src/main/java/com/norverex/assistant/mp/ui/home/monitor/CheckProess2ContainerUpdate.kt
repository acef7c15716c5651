/*
 * Publishes a prepared Container2 by assigning it to the view model's mapInitValues2 on each
 * invoke.
 */
package com.norverex.assistant.mp.ui.home.monitor

class CheckProess2ContainerUpdate(
    private val viewModel: MonitorViewModel,
    private val container: MonitorViewModel.Container2
)  {
    operator fun invoke(){
        viewModel.mapInitValues2.value = container
    }
}
