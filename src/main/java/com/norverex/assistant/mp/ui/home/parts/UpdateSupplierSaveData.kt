/*
 * Assigns a supplier save response's data to mInsert1.value, replacing whatever
 * updateInsertedPartData last stored there.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.updateSupplierSaveData(
    resultDetails: LuYunResponse<*>
) {
    mInsert1.value = resultDetails.data
}
