/*
 * Reports a failed spending-type list response by copying its error_description into the view
 * model's errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 支出类型
 */
class CheckProcessSpendingTypeError(private val model: SecurityViewModel, private val result: LuYunResponse<List<SpendingTypeData>>) {

    operator fun invoke() {
        // Only the error description is read; the response's data is ignored here.
        model.errMsg.value = result.error_description
    }
}
