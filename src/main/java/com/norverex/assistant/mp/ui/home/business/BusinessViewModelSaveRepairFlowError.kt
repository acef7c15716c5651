/*
 * Copies the error_description of a repair-flow save response into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveRepairFlowError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description
}
