package com.norverex.assistant.mp.ui.home.tyre

/**
 * Replaces the stored container as a whole rather than merging into it.
 */
fun TyreViewModel.setMapInitValues(it: TyreViewModel.Container1){
    mapInitValues1.value=it
}
