/*
 * Publishes a tyre insert response's untyped data by assigning it to mInserttyre.value.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.updateInsertedTyreData(
    resultDetails: LuYunResponse<*>
) {
    mInserttyre.value = resultDetails.data
}
