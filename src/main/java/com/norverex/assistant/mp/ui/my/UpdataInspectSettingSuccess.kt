/*
 * Stores the data of an inspect-setting update response in mInsert2, apart from mInsert1 and
 * mInsert3.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.updataInspectSettingSuccess(
    resultDetails: LuYunResponse<Any>
) {
    mInsert2.value = resultDetails.data

}
