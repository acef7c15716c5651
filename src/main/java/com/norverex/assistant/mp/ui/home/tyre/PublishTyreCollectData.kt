package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only the data is published here; error_description is handled by publishTyreCollectError.
 */
fun TyreViewModel.publishTyreCollectData(result: LuYunResponse<TyreCollectData>){
    mTyreCollectData.value =result.data
}
