/*
 * Puts a failed violation request's error description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.setViolationError(response: LuYunResponse<Any?>) {
	errMsg.value = response.error_description
}
