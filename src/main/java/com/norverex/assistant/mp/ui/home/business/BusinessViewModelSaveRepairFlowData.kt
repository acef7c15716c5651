/*
 * Stores the data of a repair-flow save response in mInsert.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.saveRepairFlowData(response: LuYunResponse<Any?>) {
    mInsert.value = response.data
}
