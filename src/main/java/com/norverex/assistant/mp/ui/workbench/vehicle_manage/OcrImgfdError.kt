package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将错误描述写入 errMsg
 */
internal class OcrImgfdError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcrd>
) {
    operator fun invoke() {
        // Shares errMsg with the mOcr paths; only the latest description remains visible.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
