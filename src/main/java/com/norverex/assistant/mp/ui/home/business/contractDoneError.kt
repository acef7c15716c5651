/*
 * Puts the error_description of the given response into errMsg, replacing whatever message it held
 * before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.contractDoneError(progressReponse : LuYunResponse<Any?>) {
    errMsg.value = progressReponse.error_description
}
