/*
 * On a successful save, stores the response data in the view model's mInsert, which the update
 * success also writes.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessSpendingTypeSaveSuccess(private val model: SecurityViewModel, private val result: LuYunResponse<Any>) {

    operator fun invoke() {
        model.mInsert.value = result.data
    }
}
