/*
 * Writes a change-item response's error_description into errMsg, the same field the address-list
 * and contract-count error updaters also write, so the latest message wins.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新错误信息
 */
 internal class ChangeItemErrorUpdate constructor(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<ToDoData>
) {

     operator fun invoke() {
        viewModel.errMsg.value = this.customResponse.error_description

    }

}
