/*
 * Stores the data of a successful phone update response in mphoneUpdate.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.phoneUpdateSuccess(result: LuYunResponse<Any>) {
    mphoneUpdate.value = result.data
}
