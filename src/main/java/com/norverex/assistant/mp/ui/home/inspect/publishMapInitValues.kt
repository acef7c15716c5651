/*
 * Pushes a Container to mapInitValues, replacing the previously published value.
 */
package com.norverex.assistant.mp.ui.home.inspect

internal fun InspectViewModel.publishMapInitValues(container: InspectViewModel.Container) {
    mapInitValues.value = container
}
