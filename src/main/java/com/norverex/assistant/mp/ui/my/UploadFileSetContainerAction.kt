/*
 * Stores the combined upload and check results in mapInitValues3; UploadFileMainAction calls this
 * only from its success branch.
 */
package com.norverex.assistant.mp.ui.my

//_________________________________________________________________________________________________________
class UploadFileSetContainerAction
    (private val model: MyFragViewModel
            , private val container: MyFragViewModel.Container3) {

    fun invoke() {
        model.mapInitValues3.value = container
    }
}
