package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckListThreeDetails(private val model: TyreViewModel, private val parentId: String) {

    /**
     * Returns the checkListTwo response for parentId unchanged; success isn't checked here.
     */
    suspend fun execute(): LuYunResponse<List<StockTWOList>> {
        return model.repository.checkListTwo(parentId)
    }
}
