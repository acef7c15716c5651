/*
 * Pushes a Container3 value into mapInitValues3 so its observers receive it.
 */
package com.norverex.assistant.mp.ui.home.inspect

fun InspectViewModel.publishContainer3(it: InspectViewModel.Container3) {
    mapInitValues3.value = it
}
