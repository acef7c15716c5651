/*
 * Puts the receivable query's single data bean into mBusinessBackStatsDataBean, replacing the bean
 * held from any earlier call.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun queryBackStatsReceivableDataSuccess(
    model: BusinessViewModel,
    customResponse: LuYunResponse<BusinessBackStatsDataBean>
) {
    model.mBusinessBackStatsDataBean.value = customResponse.data
}
