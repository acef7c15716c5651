package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 通过仓库识别图片
 */
internal class OcrImgfResultDetails(
    private val viewModel: VehicleViewModel,
    private val imgFile: String,
    private val type: String
) {
    suspend operator fun invoke(): LuYunResponse<mOcr> {
        // Suspends until the repository answers; mOcr results come from OcrImga, while mOcrd
        // results use OcrImg.
        return viewModel.repository.OcrImga(imgFile, type)
    }
}
