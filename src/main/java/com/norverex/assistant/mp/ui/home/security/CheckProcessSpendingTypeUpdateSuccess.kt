/*
 * Stores a successful update's response data in mInsert, so save results and update results both
 * arrive through this one field.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessSpendingTypeUpdateSuccess(private val model: SecurityViewModel, private val result: LuYunResponse<Any>) {

    operator fun invoke() {
        model.mInsert.value = result.data
    }
}
