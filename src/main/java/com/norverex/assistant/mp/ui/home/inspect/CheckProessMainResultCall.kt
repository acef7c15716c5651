/*
 * Fetches the main inspection data from the repository with no arguments and returns the typed
 * response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProessMainResultCall(): LuYunResponse<InspectMainBean> {
    return repository.checkProcessMain()
}
