/*
 * Publishes a response's data payload into categoryGet3 and leaves its error fields unused.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProess1SetCategoryCall(finallyResponse: LuYunResponse<Any>) {
    categoryGet3.value = (finallyResponse.data)
}
