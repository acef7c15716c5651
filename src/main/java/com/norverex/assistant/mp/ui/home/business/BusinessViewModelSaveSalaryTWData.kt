/*
 * Stores the data of a SalaryTW save response in mInsert.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveSalaryTWData(response: LuYunResponse<Any?>) {
    mInsert.value = response.data
}
