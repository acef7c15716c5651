/*
 * Publishes the given response's data into mInspectMainData_New; nothing is fetched here.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectViewModel.checkProessInspectMainResult(responseResult: LuYunResponse<InspectMainData>){
    mInspectMainData_New.value = responseResult.data
}
