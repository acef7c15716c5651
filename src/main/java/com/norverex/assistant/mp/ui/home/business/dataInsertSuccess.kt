/*
 * Stores a successful complete-insert response's data in mInsert, the field
 * dataBaoxianInsertSuccess also writes.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.dataInsertSuccess(finallyResponse: LuYunResponse<Any?>) {
    mInsert.value = finallyResponse.data
}
