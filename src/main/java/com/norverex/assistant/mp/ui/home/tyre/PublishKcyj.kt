package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Kcyj results are written to mStrockKcyj, a field named for stock.
 */
fun TyreViewModel.publishKcyj(resultDetails: LuYunResponse<KcyjBean>) {
    mStrockKcyj.value = resultDetails.data
}
