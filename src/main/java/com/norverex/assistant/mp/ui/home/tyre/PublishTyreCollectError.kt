package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes to the errMsg shared by every error publisher here, so the latest failure wins.
 */
fun TyreViewModel.publishTyreCollectError(result: LuYunResponse<TyreCollectData>){
    errMsg.value = result.error_description
}
