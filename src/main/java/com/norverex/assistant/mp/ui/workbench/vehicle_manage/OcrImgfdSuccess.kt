package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将识别结果写入 mOcrfd
 */
internal class OcrImgfdSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<mOcrd>
) {
    operator fun invoke() {
        // Holds this mOcrd result apart from mOcrzd, which the z path fills.
        viewModel.mOcrfd.value = resultDetails.data
    }
}
