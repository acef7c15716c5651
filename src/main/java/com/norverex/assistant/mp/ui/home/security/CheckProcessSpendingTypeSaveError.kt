/*
 * Reports a failed spending-type save by copying the response's error_description into errMsg, the
 * same field that the list and update errors write.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessSpendingTypeSaveError(private val model: SecurityViewModel, private val result: LuYunResponse<Any>) {

    operator fun invoke() {
        model.errMsg.value = result.error_description
    }
}
