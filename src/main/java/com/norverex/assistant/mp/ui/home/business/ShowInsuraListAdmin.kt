/*
 * Stores the admin response's list of InsuraListDataAdmin entries in mInsuraListDataAdmin without
 * inspecting them.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showInsuraListAdmin(response: LuYunResponse<List<InsuraListDataAdmin>>) {
    mInsuraListDataAdmin.value = response.data
}
