/*
 * Reports a supplier-save failure through errMsg for a response of any payload type.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun PartsViewModel.reportSupplierSaveError(resultDetails: LuYunResponse<*>) {
    errMsg.value = resultDetails.error_description


}
