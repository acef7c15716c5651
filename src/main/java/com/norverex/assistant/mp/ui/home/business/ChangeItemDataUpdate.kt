/*
 * Copies the data payload of a change-item response into the view model's mChangeData, replacing
 * whatever value it held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新变更数据
 */
 internal class ChangeItemDataUpdate constructor(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<ToDoData>
) {

     operator fun invoke() {
        viewModel.mChangeData.value = this.customResponse.data

    }

}
