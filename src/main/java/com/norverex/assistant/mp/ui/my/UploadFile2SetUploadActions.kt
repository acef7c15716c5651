/*
 * Writes the data list of an upload response to the view model's uploadActions; whatever data
 * holds, including null, replaces the previous value.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

//_________________________________________________________________________________________________________
class UploadFile2SetUploadActions
    (private val model: MyFragViewModel
            , private val response: LuYunResponse<List<UploadFileData>>) {

    fun invoke() {
        model.uploadActions.value = response.data
    }
}
