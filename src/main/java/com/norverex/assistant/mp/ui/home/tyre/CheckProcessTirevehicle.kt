package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Reads it.data.vehicleId directly, so the plate response must carry data before this call.
 */
suspend fun TyreViewModel.checkProcessTirevehicle(it:LuYunResponse<SecurityChepaiBean>)
: LuYunResponse<TyreData> {

       return  repository.checkProcessTirevehiclearchives(it.data.vehicleId)
}
