/*
 * Publishes the given Container61 into mapInitValues61, replacing the value it held before.
 */
package com.norverex.assistant.mp.ui.home.security

internal fun SecurityViewModel.updateAccidentDetailContainer(it:SecurityViewModel.Container61){
    mapInitValues61.value = it
}
