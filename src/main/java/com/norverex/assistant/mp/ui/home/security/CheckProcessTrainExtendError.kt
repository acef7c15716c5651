/*
 * Copies the error_description of a failed extend response into errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessTrainExtendError(finallyResponse: LuYunResponse<out Any?>) {
    errMsg.value = finallyResponse.error_description
}
