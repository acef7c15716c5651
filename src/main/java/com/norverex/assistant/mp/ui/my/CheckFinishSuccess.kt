/*
 * Copies the FinishData payload of a finish-check response into the view model's mFinishData,
 * overwriting its previous value.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckFinishSuccess(
    private val viewModel: MyFragViewModel,
    private val response: LuYunResponse<FinishData>
) {
    operator fun invoke() {
        viewModel.mFinishData.value = response.data
    }
}
