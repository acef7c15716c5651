/*
 * Writes the error_description of a generic insert response into the model's errMsg, replacing
 * whatever it held.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetInsertErrorAction(private val model : MyFragViewModel,
                                     private val resultDetails : LuYunResponse<Any>) {
    suspend operator fun invoke() {
        model.errMsg.value = resultDetails.error_description
    }
}
