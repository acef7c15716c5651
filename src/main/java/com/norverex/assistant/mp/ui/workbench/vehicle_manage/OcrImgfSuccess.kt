package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将识别结果写入 mOcrf
 */
internal class OcrImgfSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcr>
) {
    operator fun invoke() {
        // Writes only mOcrf, so a result held in mOcrz, of the same type, stays untouched.
        viewModel.mOcrf.value = resultDetails.data
    }
}
