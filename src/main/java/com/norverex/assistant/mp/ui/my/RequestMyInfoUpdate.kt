/*
 * Converts the given field map with mapToRequestBody2 and returns the repository's info-update
 * response unchanged, with no error handling.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun requestMyInfoUpdate(
    viewModel: MyFragViewModel,
    map: HashMap<String, Any>
): LuYunResponse<Any> {
    return viewModel.repository.checkProcessMyInfoUpdate(viewModel.mapToRequestBody2(map))
}
