/*
 * Copies the insert response's data, including null, into mInsert.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.setInsertValue(response: LuYunResponse<Any?>) {
	mInsert.value = response.data
}
