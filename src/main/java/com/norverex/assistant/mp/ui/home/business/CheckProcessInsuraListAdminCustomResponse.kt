/*
 * Forwards the query string and page to the repository and returns its LuYunResponse as is, so the
 * caller handles success or error.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.checkProcessInsuraListAdminCustomResponse(appQueryStr: String, page: Int): LuYunResponse<List<InsuraListDataAdmin>> =
    repository.checkProcessInsuraListAdmin(appQueryStr, page)
