/*
 * Does the same as showCaptainContainerCC, so both functions write to the one mapInitValues3
 * holder.
 */
package com.norverex.assistant.mp.ui.home.inspect

internal fun InspectViewModel.showCaptainContainerRI(container: InspectViewModel.Container3) {
    mapInitValues3.value = container
}
