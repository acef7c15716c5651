/*
 * Copies the other-places response's error_description into errMsg, replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showDepatchOtherPlacesError(it: LuYunResponse<List<OtherPlaces>>) {
    errMsg.value = it.error_description
}
