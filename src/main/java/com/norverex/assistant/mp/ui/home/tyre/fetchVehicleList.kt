package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Loads the vehicle list from the security repository.
internal fun TyreViewModel.fetchVehicleList(
    name: String,
    deptId: String
): suspend CoroutineScope.() -> LuYunResponse<List<Vel4>> = {
    repositorySecurity.checkProcessQueryVehicleList(name,deptId,null, null)
}
