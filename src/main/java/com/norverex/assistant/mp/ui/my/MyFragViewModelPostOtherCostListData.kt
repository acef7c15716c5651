/*
 * Copies the other-cost list from a response into mOhterCostListBean, replacing the previous list.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.OtherCostBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.postOtherCostListData(response: LuYunResponse<List<OtherCostBean>>) {
    mOhterCostListBean.value = response.data
}
