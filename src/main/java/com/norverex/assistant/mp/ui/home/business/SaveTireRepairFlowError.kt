/*
 * Reports a failed tire repair flow save by setting errMsg.value to its error_description.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveTireRepairFlowError(finallyResponse: LuYunResponse<Any?>) {
    errMsg.value = finallyResponse.error_description
}
