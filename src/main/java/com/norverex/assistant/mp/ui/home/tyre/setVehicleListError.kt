package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Shows the error description of a failed vehicle list request.
internal fun TyreViewModel.setVehicleListError(
    result: LuYunResponse<List<Vel4>>
): suspend CoroutineScope.() -> Unit = {
    errMsg.value = result.error_description
}
