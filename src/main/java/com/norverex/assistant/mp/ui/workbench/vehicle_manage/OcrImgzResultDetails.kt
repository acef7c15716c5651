package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 通过仓库识别图片
 */
internal class OcrImgzResultDetails(
    private val viewModel: VehicleViewModel,
    private val imgFile: String,
    private val type: String
) {
    suspend operator fun invoke(): LuYunResponse<mOcr> {
        // Same call as the f path; the Success class that handles the result decides which field
        // it lands in.
        return viewModel.repository.OcrImga(imgFile, type)
    }
}
