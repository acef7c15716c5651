/*
 * Forwards an already-built JSON body to the repository's dataInsert and returns its response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

internal suspend fun BusinessViewModel.dataInsertCustomResponse(requestBody: RequestBody): LuYunResponse<Any?> {
    return repository.dataInsert(requestBody)
}
