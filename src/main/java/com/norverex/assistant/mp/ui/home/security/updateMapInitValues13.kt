/*
 * Replaces the value held in mapInitValues13 with the given container.
 */
package com.norverex.assistant.mp.ui.home.security

fun SecurityViewModel.updateMapInitValues13(container:SecurityViewModel.Container13) {
    mapInitValues13.value = container
}
