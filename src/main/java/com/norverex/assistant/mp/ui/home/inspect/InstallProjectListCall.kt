/*
 * Passes inspectType to the view model's repository and returns the install-project list response
 * as is.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectViewModel.installProjectListCall(inspectType: String): LuYunResponse<List<InspectTakeData>> {
    return repository.getInstallProjectList(inspectType)
}
