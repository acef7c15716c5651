/*
 * Puts the list response's data into mInsuraListData; error_description is not looked at here.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showInsuraList(response: LuYunResponse<InsuraListData>) {
    mInsuraListData.value = response.data
}
