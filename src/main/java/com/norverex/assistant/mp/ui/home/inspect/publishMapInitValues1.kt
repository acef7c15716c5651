/*
 * Pushes a Container1 to mapInitValues1, replacing the previously published value.
 */
package com.norverex.assistant.mp.ui.home.inspect

internal fun InspectViewModel.publishMapInitValues1(container: InspectViewModel.Container1) {
    mapInitValues1.value = container
}
