/*
 * Stores the given Container21 in mapInitValues21, replacing whatever value it held before.
 */
package com.norverex.assistant.mp.ui.home.monitor

suspend fun MonitorViewModel.checkProess22SetContainer (container2:MonitorViewModel.Container21) {
    mapInitValues21.value = container2
}
