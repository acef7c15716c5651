/*
 * Suspends while the repository's TJ check for the type runs on the IO dispatcher, always passing
 * an empty second argument, and returns the list response.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectTJBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InspectViewModel.checkProcessTj(type: String): LuYunResponse<List<InspectTJBean>> {
    return withContext(Dispatchers.IO) {
        repository.checkProcessTJ(type, "")
    }
}
