/*
 * Copies error_description from a failed tenant-user info update response into errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.tenantUserMyInfoUpdateError(
    result: LuYunResponse<Any>,
)  {
    errMsg.value = result.error_description
}
