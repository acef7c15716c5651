package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 通过仓库识别图片
 */
internal class OcrImgfdResultDetails(
    private val viewModel: VehicleViewModel,
    private val imgFile: String,
    private val type: String
) {
    suspend operator fun invoke(): LuYunResponse<mOcrd> {
        // Uses OcrImg, whose result type here is mOcrd; the mOcr paths call OcrImga instead.
        return viewModel.repository.OcrImg(imgFile, type)
    }
}
