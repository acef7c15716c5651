/*
 * Stores the data of a tenant-user info update response in mInsert1 and leaves errMsg untouched.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.tenantUserMyInfoUpdateSuccess(
    result: LuYunResponse<Any>,
) {
    mInsert1.value = result.data
}
