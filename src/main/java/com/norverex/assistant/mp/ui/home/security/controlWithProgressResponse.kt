/*
 * Forwards the prepared request body to repository.completeOrReturnback and returns its untyped
 * response for controlProgress to dispatch.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

suspend fun SecurityViewModel.controlWithProgressResponse(requestBody: RequestBody): LuYunResponse<Any> {
    return repository.completeOrReturnback(requestBody)
}
