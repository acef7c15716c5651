/*
 * Stores a successful delete-all response's data in mdeleteAll.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.deleteAllSuccess(response: LuYunResponse<Any?>) {
    mdeleteAll.value = response.data

}
