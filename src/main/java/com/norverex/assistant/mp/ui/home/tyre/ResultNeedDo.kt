package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * All three filters pass through unchanged, and null values reach checkProcessMain as they are.
 */
suspend fun TyreViewModel.resultNeedDo(
   type:String?,
    deptId:String?,
    vehicleId:String?
): LuYunResponse<TyreMainData> {

       return  repository.checkProcessMain(type,deptId,vehicleId)
}
