/*
 * Copies a person-type list response's error_description into errMsg, the field the announcement
 * and insert error actions also write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetPersonErrorAction(private val model : MyFragViewModel,
                                    private val resultDetails :LuYunResponse<List<PersonType>>) {
    suspend operator fun invoke() {
        model.errMsg.value = resultDetails.error_description
    }
}
