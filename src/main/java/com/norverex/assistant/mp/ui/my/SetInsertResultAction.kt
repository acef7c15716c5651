/*
 * Stores the data payload of a generic insert response in the model's mInsert and leaves
 * error_description unread.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetInsertResultAction(private val model : MyFragViewModel,
                                     private val resultDetails : LuYunResponse<Any>) {
    suspend operator fun invoke() {
        model.mInsert.value = resultDetails.data
    }
}
