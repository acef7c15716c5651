/*
 * Publishes a spending-type list response's error_description through errMsg, which the sign-save
 * and tyre-list error handlers also write.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun applySpendingTypeListError(
    model: SecurityViewModel,
    result: LuYunResponse<List<SpendingTypeData>>,
) {
    model.errMsg.value = result.error_description
}
