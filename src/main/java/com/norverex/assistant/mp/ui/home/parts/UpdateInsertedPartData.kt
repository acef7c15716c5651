/*
 * Publishes an insert response's untyped data through mInsert1.value, the same field
 * updateSupplierSaveData writes.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.updateInsertedPartData(
    resultDetails: LuYunResponse<*>
) {
    mInsert1.value = resultDetails.data

}
