/*
 * Replaces listSecuritySGJDBean with the response's data list as a whole, with no merging of
 * earlier items.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.updateDayDetailList(result:LuYunResponse<List<SecuritySGJDBean>>){
    listSecuritySGJDBean.value = result.data
}
