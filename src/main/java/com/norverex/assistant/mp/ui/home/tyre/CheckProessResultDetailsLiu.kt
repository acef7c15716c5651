package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Reads from repositoryInspect rather than repository, keyed by process instance id.
 */
suspend fun TyreViewModel.checkProessResultDetailsLiu(processInstanceId: String): LuYunResponse<InspectLiuchengData2> {
    return repositoryInspect.checkProcessDetailsLiu2(processInstanceId)
}
