/*
 * Puts the PersonType list from the response's data into the model's mPersonType, assigning it as
 * is without filtering.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetPersonTypeAction(private val model : MyFragViewModel,
                                   private val resultDetails : LuYunResponse<List<PersonType>>) {
    suspend operator fun invoke() {
        model.mPersonType.value = resultDetails.data
    }
}
