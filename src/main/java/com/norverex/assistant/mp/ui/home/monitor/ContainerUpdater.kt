/*
 * Holds one Container1 and, when invoked, passes it to the view model's mapInitValues1 through
 * setValue.
 */
package com.norverex.assistant.mp.ui.home.monitor

internal class ContainerUpdater(
    private val `receiver`: MonitorViewModel,
    private val container: MonitorViewModel.Container1,
) {
  internal operator fun invoke() {
    `receiver`.mapInitValues1.setValue(container)
  }
}
