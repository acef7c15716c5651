/*
 * Stores the given Container3 as mapInitValues3's value, replacing whatever was held before.
 */
package com.norverex.assistant.mp.ui.home.inspect

internal fun InspectViewModel.showCaptainContainerCC(container: InspectViewModel.Container3) {
    mapInitValues3.value = container
}
