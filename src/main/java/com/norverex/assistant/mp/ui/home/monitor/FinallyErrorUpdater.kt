/*
 * When invoked, passes error_description from the held LuYunResponse<Any> to the view model's
 * errMsg.setValue; the payload itself is never read.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FinallyErrorUpdater(
    private val `receiver`: MonitorViewModel,
    private val finallyResponse: LuYunResponse<Any>,
) {
  internal operator fun invoke() {
    `receiver`.errMsg.setValue(finallyResponse.error_description)
  }
}
