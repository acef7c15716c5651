/*
 * Sets errMsg from the list response's error_description; the response's data is not used.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showInsuraListError(response: LuYunResponse<InsuraListData>) {
    errMsg.value = response.error_description
}
