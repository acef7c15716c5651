/*
 * Copies the error description of a delete response into errMsg so that observers can show it.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.deleteItemErrorMessage(customResponse: LuYunResponse<ToDoData>) {
    errMsg.value = customResponse.error_description
}
