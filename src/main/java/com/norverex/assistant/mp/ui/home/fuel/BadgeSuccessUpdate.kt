/*
 * Stores the data list of a successful badge-count response in the view model's mBadgeBean,
 * replacing any earlier value.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BadgeSuccessUpdate(
    private val model: FuelViewModel,
    private val response: LuYunResponse<MutableList<ClaimCategoryCount>>
) {

    fun invoke() {
        model.mBadgeBean.value = response.data
    }

}
