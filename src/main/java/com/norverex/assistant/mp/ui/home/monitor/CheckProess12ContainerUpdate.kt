/*
 * Publishes a prepared Container11 by assigning it to the view model's mapInitValues11 on each
 * invoke.
 */
package com.norverex.assistant.mp.ui.home.monitor

class CheckProess12ContainerUpdate(
    private val viewModel: MonitorViewModel,
    private val container: MonitorViewModel.Container11
)  {
    operator fun invoke(){
        viewModel.mapInitValues11.value = container
    }
}
