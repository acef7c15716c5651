/*
 * Copies error_description from a response of any data type into errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessQianDaoError(finallyResponse: LuYunResponse<*>) { errMsg.value = finallyResponse.error_description }
