package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DictionaryMapRequest(private val viewModel: TyreViewModel) {
    /**
     * Always requests the "tyreMaintenanceMode" dictionary; no other dictionary key can be asked
     * for here.
     */
    suspend operator fun invoke(): LuYunResponse<out List<Dictionary>> {
        return viewModel.repositorySecurity.dictionaryMap("tyreMaintenanceMode")
    }
}
