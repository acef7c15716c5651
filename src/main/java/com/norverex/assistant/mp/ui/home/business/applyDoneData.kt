/*
 * Publishes the payload of a done-items response to the view model's mDoneData, replacing the
 * previous value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  应用已办返回已办信息
 */
fun BusinessViewModel.applyDoneData(customResponse: LuYunResponse<ToDoData>) {
    mDoneData.value = customResponse.data
}
