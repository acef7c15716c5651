/*
 * Copies only the payload of a driver sure-auto response into view model state, ignoring its error
 * fields.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将司机确认自动的结果写入 mAutoLoad
 */
internal fun BusinessViewModel.applyDriverSureAuto(customResponse: LuYunResponse<Any?>) {
    mAutoLoad.value = customResponse.data
}
