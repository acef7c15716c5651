/*
 * Suspends on the repository's phone update, passing phone, yzm and yzm2 through unchanged, and
 * returns its response.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun MyFragViewModel.phoneUpdateResult(phone: String, yzm: String, yzm2: String): LuYunResponse<Any> {
    return repository.phoneUpdate(phone, yzm, yzm2)
}
