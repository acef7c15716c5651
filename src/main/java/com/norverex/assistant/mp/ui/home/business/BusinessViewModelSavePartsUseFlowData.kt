/*
 * Stores the data of a parts-use save response in mInsert.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.savePartsUseFlowData(response: LuYunResponse<Any?>) {
    mInsert.value = response.data
}
