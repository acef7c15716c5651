package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the stored tyre data outright with the response's data.
 */
internal fun TyreViewModel.setTyreData(result: LuYunResponse<TyreData>) {
    mTyreData.value = result.data
}
