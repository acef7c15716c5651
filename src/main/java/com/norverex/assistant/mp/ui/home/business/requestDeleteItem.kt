/*
 * Asks the view model's repository to delete the item with this id and returns its response as is.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.requestDeleteItem(id: kotlin.String): LuYunResponse<ToDoData> = repository.deleteItem(id)
