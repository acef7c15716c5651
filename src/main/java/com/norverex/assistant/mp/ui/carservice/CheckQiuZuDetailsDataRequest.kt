/*
 * Suspending pass-through that asks the view model's repository for the CarDetailsBean of one id
 * and returns that response unchanged.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.CarDetailsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun fetchCheckQiuZuDetails(
    modle: CarServiceViewModle,
    id: String
): LuYunResponse<CarDetailsBean> {
    return modle.repository.checkQiuZuDetailsData(id)
}
