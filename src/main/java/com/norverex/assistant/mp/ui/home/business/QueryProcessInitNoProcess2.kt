/*
 * Resets the view model's errMsg value to an empty string.
 */
package com.norverex.assistant.mp.ui.home.business

internal fun queryProcessInitNoProcess2(model: BusinessViewModel) {
    model.errMsg.value = ""
}
