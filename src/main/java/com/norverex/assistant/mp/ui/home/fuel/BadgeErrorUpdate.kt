/*
 * Copies the failed badge-count response's error_description into the view model's errMsg, so
 * errors reach whatever reads errMsg.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BadgeErrorUpdate(
    private val model: FuelViewModel,
    private val response: LuYunResponse<MutableList<ClaimCategoryCount>>
) {

    /**
     * This invoke is not an operator, so callers must call invoke() by name; a null
     * error_description is stored as is.
     */
    fun invoke() {
        model.errMsg.value = response.error_description
    }

}
