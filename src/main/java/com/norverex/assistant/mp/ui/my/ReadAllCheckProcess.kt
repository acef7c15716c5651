/*
 * Suspends on the repository's readAll for the given type and returns the response unaltered.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun MyFragViewModel.readAllCheckProcess(type: String): LuYunResponse<Any> {
    return repository.readAll(type)
}
