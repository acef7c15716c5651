/*
 * Puts the data from a successful tire repair flow save into mInsert.value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveTireRepairFlowSuccess(finallyResponse: LuYunResponse<Any?>) {
    mInsert.value = finallyResponse.data
}
