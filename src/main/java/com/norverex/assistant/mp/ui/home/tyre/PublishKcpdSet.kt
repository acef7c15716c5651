package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the whole list as received, without filtering or copying here.
 */
fun TyreViewModel.publishKcpdSet(resultDetails: LuYunResponse<out List<KcpdSetBean>>) {
    mKcpdSet.value = resultDetails.data
}
