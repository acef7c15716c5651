/*
 * Requests the spending-type list from the repository's spendingTypeListNoPage call and returns
 * the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun requestSpendingTypeList(
    model: SecurityViewModel,
): LuYunResponse<List<SpendingTypeData>> =
    model.repository.spendingTypeListNoPage()
