package com.norverex.assistant.mp.ui.home.tyre

/**
 * The given container replaces mapInitValues2 outright. Earlier entries are not kept.
 */
internal fun TyreViewModel.checkProcessSetContainer(container: TyreViewModel.Container2) {
    mapInitValues2.value = container
}
