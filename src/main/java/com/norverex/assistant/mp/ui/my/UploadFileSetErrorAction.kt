/*
 * Writes a response's error description to errMsg; the star-projected type lets it take either the
 * upload or the check response.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

//_________________________________________________________________________________________________________
class UploadFileSetErrorAction
    (private val model: MyFragViewModel
            , private val response: LuYunResponse<*>) {

    fun invoke() {
        model.errMsg.value = response.error_description
    }
}
