/*
 * Copies a response's data into mInsert, whatever its type; error fields are ignored.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.setInsertData(response: LuYunResponse<out Any>) {
    mInsert.value = response.data
}
