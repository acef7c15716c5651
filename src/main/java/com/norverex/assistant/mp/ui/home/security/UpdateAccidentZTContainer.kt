/*
 * Publishes the given Container11 into mapInitValues11, overwriting its previous value.
 */
package com.norverex.assistant.mp.ui.home.security

internal fun SecurityViewModel.updateAccidentZTContainer(it:SecurityViewModel.Container11){
    mapInitValues11.value = it
}
