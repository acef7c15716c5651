package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将错误描述写入 errMsg
 */
internal class OcrImgfError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    operator fun invoke() {
        // All recognition errors share errMsg, so a later failure replaces an earlier description.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
