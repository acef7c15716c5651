/*
 * Fetches the spending-type list through the view model's repository and returns the response
 * unchanged, so CheckProcessSpendingTypeSuccess or CheckProcessSpendingTypeError can consume it.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 支出类型
 */
class CheckProcessSpendingTypeRequest(private val model: SecurityViewModel) {

    /**
     * This suspends until the repository call returns, so it must run inside a coroutine.
     */
    suspend operator fun invoke(): LuYunResponse<List<SpendingTypeData>> = model.repository.checkProcessSpendingType()
}
