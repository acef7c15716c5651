/*
 * Stores the given container in mapInitValues4, replacing any previous value.
 */
package com.norverex.assistant.mp.ui.home.security

fun SecurityViewModel.checkProessTrainingInsertSetContainer(container: SecurityViewModel.Container4) {
    mapInitValues4.value = container
}
