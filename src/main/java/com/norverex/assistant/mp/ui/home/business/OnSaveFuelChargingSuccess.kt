/*
 * Stores the fuel charging response data in mInsert, replacing its earlier value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.onSaveFuelChargingSuccess(finallyResponse: LuYunResponse<Any?>) {
    mInsert.value = finallyResponse.data
}
