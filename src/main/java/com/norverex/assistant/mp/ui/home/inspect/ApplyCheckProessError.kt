/*
 * Copies the process-detail response's error description into errMsg, replacing whatever message
 * another step stored there earlier.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProess
internal suspend fun InspectViewModel.applyCheckProessError(resultDetails: LuYunResponse<InspectCategoryDetail>) {
    errMsg.value = resultDetails.error_description
}
