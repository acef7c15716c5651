/*
 * Stores a successful insert response's data in mInsert.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.dataBaoxianInsertSuccess(finallyResponse: LuYunResponse<Any?>) {
    mInsert.value = finallyResponse.data
}
