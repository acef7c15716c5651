package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SpecialExcelData

class SpecialExcelDataUpdate(
    private val viewModel: TyreViewModel,
    private val data: SpecialExcelData?
) {
    /**
     * data may be null; null is published as it is and replaces the previous value.
     */
    fun invoke() {
        viewModel.mSpecialExcelData.value = data
    }
}
