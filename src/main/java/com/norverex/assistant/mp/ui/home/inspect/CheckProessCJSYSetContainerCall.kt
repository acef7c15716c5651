/*
 * Stores an already built ContainerCJSY object in mapInitValuesCJSY, replacing any earlier value.
 */
package com.norverex.assistant.mp.ui.home.inspect

internal suspend fun InspectViewModel.checkProessCJSYSetContainerCall(finallyResponse: InspectViewModel.ContainerCJSY) {
    mapInitValuesCJSY.value = (finallyResponse)
}
