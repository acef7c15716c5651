package com.norverex.assistant.mp.ui.home.tyre

/**
 * Publishes the given container directly, with no request or error check.
 */
fun TyreViewModel.checkProcessMainNoCarContainer(container: TyreViewModel.Container1) {
    mapInitValues1.value = container
}
