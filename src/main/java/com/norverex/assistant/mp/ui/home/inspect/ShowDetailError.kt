/*
 * Publishes the response's error description as the view model's error message, ignoring its data.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun InspectViewModel.showDetailError(response: LuYunResponse<InspectCategoryDetail>) {
    errMsg.value = response.error_description
}
