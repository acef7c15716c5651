package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckListTwoDetails(private val model: TyreViewModel, private val parentId: String) {

    /**
     * Suspends on checkListTwo(parentId); the response comes back unchanged, with success
     * unchecked.
     */
    suspend fun execute(): LuYunResponse<List<StockTWOList>> {
        return model.repository.checkListTwo(parentId)
    }
}
