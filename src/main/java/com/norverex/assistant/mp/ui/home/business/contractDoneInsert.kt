/*
 * Puts the data payload of the given response into mInsert, replacing its previous value, even
 * when that payload is null.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.contractDoneInsert(progressReponse : LuYunResponse<Any?>) {
    mInsert.value = progressReponse.data
}
