/*
 * Assigns the given alert text to loadMessageAlertAction, replacing any earlier value.
 */
package com.norverex.assistant.mp.ui.home.parts

internal fun PartsViewModel.setMessageAlert(alert: String) {
    loadMessageAlertAction.value = alert
}
