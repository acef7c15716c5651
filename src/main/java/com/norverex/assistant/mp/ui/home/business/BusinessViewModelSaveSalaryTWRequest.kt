/*
 * Passes maps, typed Any? rather than HashMap, through mapToRequestBody2 to
 * repository.saveSalaryTW.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.saveSalaryTWRequest(maps: Any?): LuYunResponse<Any?> {
    return repository.saveSalaryTW(mapToRequestBody2(maps))
}
