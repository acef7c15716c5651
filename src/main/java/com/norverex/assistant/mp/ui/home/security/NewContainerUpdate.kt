/*
 * Publishes a Container91 value as the view model's mapInitValues91 state.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.updateNewContainer(container: SecurityViewModel.Container91) {
    mapInitValues91.value = container
}
