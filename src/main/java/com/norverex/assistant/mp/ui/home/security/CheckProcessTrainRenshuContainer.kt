/*
 * Sets the given Container5 as the current value of mapInitValues5.
 */
package com.norverex.assistant.mp.ui.home.security

internal fun SecurityViewModel.checkProcessTrainRenshuContainer(container5: SecurityViewModel.Container5) {
    mapInitValues5.value = container5
}
