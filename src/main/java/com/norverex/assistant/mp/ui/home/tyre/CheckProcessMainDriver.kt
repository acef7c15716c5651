package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Like resultNeedDo, but deptId is always empty and vehicleId comes from it.data.
 */
suspend fun TyreViewModel.checkProcessMainDriver(
    type:String,
    it:LuYunResponse<SecurityChepaiBean>):
        LuYunResponse<TyreMainData> {

       return  repository.checkProcessMain(type,"",it.data.vehicleId)
}
