/*
 * Wraps one suspend call that asks the view model's repository to change an item's status,
 * returning the response in the type ChangeItemDataUpdate and ChangeItemErrorUpdate take.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求变更事项状态
 */
 internal class ChangeItemRequest constructor(
    private val viewModel: BusinessViewModel,
    private val id:String,
    private val status :String
) {

     suspend operator fun invoke():LuYunResponse<ToDoData> {

        return viewModel.repository.changeItem(id,status)

    }

}
