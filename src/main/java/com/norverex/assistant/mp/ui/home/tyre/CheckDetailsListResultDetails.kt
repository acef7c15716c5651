package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments go to checkDetailsList in this fixed order. Several are Strings, so swapping two would
 * still compile but send wrong values.
 */
internal class CheckDetailsListResultDetails(
    private val viewModel: TyreViewModel,
    private val time: String,
    private val partsType: String,
    private val kind: String,
    private val size: Int,
    private val current: Int,
    private val typeSe: String,
    private val typeTh: String,
    private val keyWord: String,
) {
    suspend operator fun invoke(): LuYunResponse<StockList> {
        return viewModel.repository.checkDetailsList(
            time, partsType, kind, size, current, typeSe, typeTh, keyWord
        )
    }
}
