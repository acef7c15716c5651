/*
 * Queries the security repository's XuanChe process check with the application department id and
 * returns the raw response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkXuanChe():LuYunResponse<out List<SecurityXUANCHEBean>> {
    // The second argument is always null.
    return repositorySecurity.checkProcessXuanChe(getApplicationDeptId(), null)
}
