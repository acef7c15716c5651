/*
 * Suspending extension that loads one accident detail by its id through the view model's
 * repository, returning the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.fetchAccidentDetail(id:String): LuYunResponse<SecurityAccidentDetaiBean> {
    return repository.checkProcessAccidentDetai(id)
}
