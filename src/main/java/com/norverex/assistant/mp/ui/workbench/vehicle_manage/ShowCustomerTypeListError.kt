package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only errMsg changes; the list already in mListDictData is kept.
 */
internal fun VehicleViewModel.showCustomerTypeListError(resultDetails: LuYunResponse<List<DictData>>) {
    errMsg.value = resultDetails.error_description
}
