package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将识别结果写入 mOcrzd
 */
internal class OcrImgzdSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcrd>
) {
    operator fun invoke() {
        // mOcrzd and mOcrfd hold separate mOcrd results, so neither overwrites the other.
        viewModel.mOcrzd.value = resultDetails.data
    }
}
