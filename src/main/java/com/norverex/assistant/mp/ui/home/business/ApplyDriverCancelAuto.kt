/*
 * Copies only the payload of a driver cancel-auto response into view model state, ignoring its
 * error fields.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将司机取消自动的结果写入 mAutoLoadCancel
 */
internal fun BusinessViewModel.applyDriverCancelAuto(customResponse: LuYunResponse<Any?>) {
    mAutoLoadCancel.value = customResponse.data
}
