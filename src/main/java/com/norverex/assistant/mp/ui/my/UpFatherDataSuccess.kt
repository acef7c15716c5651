/*
 * Stores the data of an upFatherData response in mInsert3, not in mInsert1 or mInsert2.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.upFatherDataSuccess(
    resultDetails: LuYunResponse<Any>
) {
    mInsert3.value = resultDetails.data
}
