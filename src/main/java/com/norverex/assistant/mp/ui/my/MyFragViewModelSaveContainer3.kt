/*
 * Publishes a Container3 by assigning it to mapInitValues3's value.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.saveContainer3(container: MyFragViewModel.Container3) {
    mapInitValues3.value = container
}
