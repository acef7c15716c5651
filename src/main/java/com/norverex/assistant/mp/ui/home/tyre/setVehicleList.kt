package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Publishes the vehicle list of a successful response.
internal fun TyreViewModel.setVehicleList(
    result: LuYunResponse<List<Vel4>>
): suspend CoroutineScope.() -> Unit = {
    ss.value = result.data
}
