package com.norverex.assistant.mp.ui.home.tyre

fun TyreViewModel.publishMapInitValues6(map: TyreViewModel.Container6) {
    // Replaces the whole container; earlier values are not merged in.
    mapInitValues6.value = map
}
