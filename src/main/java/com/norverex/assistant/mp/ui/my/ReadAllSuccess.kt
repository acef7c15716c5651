/*
 * Stores the data of a successful readAll response in mreadAll.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.readAllSuccess(response: LuYunResponse<Any>) {
    mreadAll.value = response.data
}
