/*
 * Passes the type string to repository.deleteAll and returns its response without handling errors.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.deleteAllCheckProcessChepai(type: String): LuYunResponse<Any?> {
    return repository.deleteAll(type)
}
