/*
 * Publishes an already built Container9 by assigning it to the view model's mapInitValues9; no
 * response or error is read here.
 */
package com.norverex.assistant.mp.ui.home.security

class CheckProcessTrainDetailDriverSuccess(private val model: SecurityViewModel, private val container: SecurityViewModel.Container9) {

    operator fun invoke() {
        model.mapInitValues9.value = container
    }
}
