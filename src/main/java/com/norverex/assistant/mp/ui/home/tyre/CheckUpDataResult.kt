package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The request body is passed through unchanged; the caller builds it.
 */
suspend fun TyreViewModel.checkUpDataResult(body: RequestBody): LuYunResponse<Any> {
    return repository.checkUpData(body)
}
