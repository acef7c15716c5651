package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only the procurement response's error text is published. Each call overwrites the previous
 * message.
 */
internal fun PartsViewModel.publishTodoError(finallyResponse: LuYunResponse<PartsProcurementData>) {
    errMsg.value = finallyResponse.error_description
}
