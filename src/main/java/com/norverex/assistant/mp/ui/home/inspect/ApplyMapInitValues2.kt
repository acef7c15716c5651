/*
 * Stores the given Container2 unchanged in mapInitValues2, replacing any previous value.
 */
package com.norverex.assistant.mp.ui.home.inspect

// part of InspectViewModel.checkProess
internal suspend fun InspectViewModel.applyMapInitValues2(container: InspectViewModel.Container2) {
    mapInitValues2.value = container
}
