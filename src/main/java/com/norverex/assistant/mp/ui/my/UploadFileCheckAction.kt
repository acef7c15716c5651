/*
 * Runs the check call that follows an upload; UploadFileMainAction calls it on the IO dispatcher
 * with a map holding only "id".
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

//_________________________________________________________________________________________________________
class UploadFileCheckAction
    (private val model: MyFragViewModel
            ,private val map: HashMap<String, Any?>) {

    suspend fun invoke(): LuYunResponse<Any> {
        // The view model turns the map into a request body, so the repository receives the id as
        // request content.
        val body = model.mapToRequestBody(map)
        return model.repository.checkProcessUpdate(body)
    }

}
