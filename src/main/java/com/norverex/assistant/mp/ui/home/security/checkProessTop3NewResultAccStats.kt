/*
 * Passes the five filter strings unchanged to repository.checkProessTop3New and returns its
 * response as is, without checking or transforming anything.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.checkProessTop3NewResultAccStats(deptIds: String?,datetype: String?,type: String?,year: String?,mons: String?): LuYunResponse<SafeListBean_Top> {
    return repository.checkProessTop3New(deptIds,datetype,type,year,mons)
}
