/*
 * Publishes the given container through the view model's mContainer5 value.
 */
package com.norverex.assistant.mp.ui.home.business

internal fun queryProcessInitNoProcess1(model: BusinessViewModel, container: BusinessViewModel.Container5) {
    model.mContainer5.value = container
}
