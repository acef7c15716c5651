/*
 * Publishes a spending-type list response's data, possibly null, through the view model's
 * mListSpendingTypeData.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun applySpendingTypeListSuccess(
    model: SecurityViewModel,
    result: LuYunResponse<List<SpendingTypeData>>,
) {
    model.mListSpendingTypeData.value = result.data
}
