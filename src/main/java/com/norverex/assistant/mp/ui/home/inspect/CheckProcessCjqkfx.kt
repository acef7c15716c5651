/*
 * Suspends the caller while the repository's CJQKFX check for the given type runs on the IO
 * dispatcher, then returns that response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCJQKFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InspectViewModel.checkProcessCjqkfx(type: String): LuYunResponse<InspectCJQKFXBean> {
    return withContext(Dispatchers.IO) {
        repository.checkProcessCJQKFX(type)
    }
}
