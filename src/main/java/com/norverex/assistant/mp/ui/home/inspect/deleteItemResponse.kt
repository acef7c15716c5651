/*
 * Deletes the item with the given id through the repository and returns the raw response.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.deleteItemResponse(id: String): LuYunResponse<ToDoData> {
    return repository.deleteItem(id)
}
