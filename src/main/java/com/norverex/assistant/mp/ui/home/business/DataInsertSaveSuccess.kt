/*
 * Stores a successful save's response data in mInsert for observers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.dataInsertSaveSuccess(response: LuYunResponse<Any?>) {
    mInsert.value = response.data

}
