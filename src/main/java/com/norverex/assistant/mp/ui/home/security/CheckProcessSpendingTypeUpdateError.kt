/*
 * Reports a failed spending-type update by setting errMsg from the response's error_description,
 * the same way the save error does.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessSpendingTypeUpdateError(private val model: SecurityViewModel, private val result: LuYunResponse<Any>) {

    operator fun invoke() {
        model.errMsg.value = result.error_description
    }
}
