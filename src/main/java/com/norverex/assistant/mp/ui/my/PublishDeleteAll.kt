/*
 * Copies the response's data into mdeleteAll, replacing any earlier value.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.publishDeleteAll(response: LuYunResponse<Any>) {
    mdeleteAll.value= response.data
}
