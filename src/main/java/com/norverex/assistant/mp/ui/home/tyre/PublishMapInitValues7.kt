package com.norverex.assistant.mp.ui.home.tyre

fun TyreViewModel.publishMapInitValues7(map: TyreViewModel.Container7) {
    // Replaces the whole container; nothing from the previous value is merged in.
    mapInitValues7.value = map
}
