/*
 * Copies a finished LuYunResponse's error_description into the view model's errMsg on each invoke.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProess2ErrorUpdate(
    private val viewModel: MonitorViewModel,
    private val finallyResponse: LuYunResponse<Any>
) {
    /**
     * CheckProess12ErrorUpdate writes the same errMsg, so the later call wins.
     */
    operator fun invoke() {
         viewModel.errMsg.value = finallyResponse.error_description
    }
}
