package com.norverex.assistant.mp.ui.home.tyre

/**
 * Stores the loaded container for whatever observes mapInitValues.
 */
suspend fun TyreViewModel.getAllMapValuesAndFlowParamsSuccess(container: TyreViewModel.Container) {
    mapInitValues.value = container
}
