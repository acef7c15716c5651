/*
 * Writes a failed parts-info response's error_description into errMsg, which the other report
 * functions also overwrite.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsInfo
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新状态管理的错误信息
 */
fun PartsViewModel.reportAddPartsInitDataError(finallyResponse: LuYunResponse<PartsInfo>) {
    errMsg.value = finallyResponse.error_description


}
