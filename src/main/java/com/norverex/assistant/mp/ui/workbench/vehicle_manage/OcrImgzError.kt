package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将错误描述写入 errMsg
 */
internal class OcrImgzError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    operator fun invoke() {
        // Writes the same errMsg as the f paths, so which recognition failed is not kept.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
