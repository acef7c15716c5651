/*
 * On a successful list fetch, publishes the returned spending types by assigning result.data to
 * the view model's mListSpendingTypeData.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 支出类型
 */
class CheckProcessSpendingTypeSuccess(private val model: SecurityViewModel, private val result: LuYunResponse<List<SpendingTypeData>>) {

    operator fun invoke() {
        // The whole list is replaced; it is not merged with any earlier values.
        model.mListSpendingTypeData.value = result.data
    }
}
