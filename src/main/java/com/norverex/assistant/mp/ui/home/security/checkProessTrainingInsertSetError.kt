/*
 * Copies only the response's error_description into errMsg, ignoring its data and any other
 * fields.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.checkProessTrainingInsertSetError(it: LuYunResponse<List<Dictionary>>) {
    errMsg.value = it.error_description
}
