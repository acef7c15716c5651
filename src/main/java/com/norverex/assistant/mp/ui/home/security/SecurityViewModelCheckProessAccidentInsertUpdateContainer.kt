/*
 * Assigns the given Container3 to the view model's mapInitValues3, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun checkProessAccidentInsertUpdateContainer(
    securityViewModel: SecurityViewModel,
    finallyResponse: SecurityViewModel.Container3
) {
    securityViewModel.mapInitValues3.value = finallyResponse
}
