package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only the error description reaches errMsg; any list data is dropped.
 */
fun TyreViewModel.showKcpdSetError(resultDetails: LuYunResponse<out List<KcpdSetBean>>) {
    errMsg.value = resultDetails.error_description
}
