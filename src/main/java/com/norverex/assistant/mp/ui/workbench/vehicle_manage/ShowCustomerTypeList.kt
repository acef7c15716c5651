package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the whole list with the response data instead of appending to it.
 */
internal fun VehicleViewModel.showCustomerTypeList(resultDetails: LuYunResponse<List<DictData>>) {
    mListDictData.value = resultDetails.data
}
