/*
 * Copies the error description of an upload response into the view model's errMsg, replacing any
 * message that was there before.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

//_________________________________________________________________________________________________________
class UploadFile2SetErrMsg
    (private val model: MyFragViewModel
            , private val response: LuYunResponse<List<UploadFileData>>) {

    fun invoke() {
        model.errMsg.value = response.error_description
    }
}
