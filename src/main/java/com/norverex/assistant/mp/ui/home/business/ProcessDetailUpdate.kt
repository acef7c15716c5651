/*
 * Publishes an already built Container7 to the view model's mContainer7 field, replacing any
 * earlier one.
 */
package com.norverex.assistant.mp.ui.home.business

class ProcessDetailUpdate(
    private val viewModel: BusinessViewModel,
    private val container: BusinessViewModel.Container7
) {
    fun update(){
        viewModel.mContainer7.value = container
    }
}
