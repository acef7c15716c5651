/*
 * Stores the untyped data of a successful insert lease response in mInsert1.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun applyInsertLeaseSuccess(
    modle: CarServiceViewModle,
    resultDetails: LuYunResponse<Any>
) {
    modle.mInsert1.value = resultDetails.data
}
