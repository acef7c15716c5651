package com.norverex.assistant.mp.ui.home.security

/**
 * Replaces the whole mapInitValues32 value; nothing is merged with the previous container.
 */
fun checkProessAccidentInsert2SetContainer(securityViewModel: SecurityViewModel, container: SecurityViewModel.Container32) {
    securityViewModel.mapInitValues32.value=container
}
