package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Despite the name, this publishes StockTWOList items into mStrockThree.
 */
fun TyreViewModel.publishStrockThree(resultDetails: LuYunResponse<out List<StockTWOList>>) {
    mStrockThree.value = resultDetails.data
}
