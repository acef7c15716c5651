/*
 * Publishes the given Container7 by assigning it to mapInitValues7, replacing the previous value.
 */
package com.norverex.assistant.mp.ui.home.security

fun SecurityViewModel.showContainer7(container: com.norverex.assistant.mp.ui.home.security.SecurityViewModel.Container7) {
    mapInitValues7.value = container
}
