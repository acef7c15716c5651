/*
 * Publishes the response's data as the current category detail without looking at its error
 * fields.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun InspectViewModel.showCategoryDetail(response: LuYunResponse<InspectCategoryDetail>) {
    mInspectCategoryDetail.value = response.data
}
