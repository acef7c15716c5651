/*
 * Copies the error_description of a SalaryTW save response into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveSalaryTWError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description
}
