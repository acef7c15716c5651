package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将识别结果写入 mOcrz
 */
internal class OcrImgzSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    operator fun invoke() {
        // Fills mOcrz only; it has the same mOcr type as mOcrf but is a separate field.
        viewModel.mOcrz.value = resultDetails.data
    }
}
