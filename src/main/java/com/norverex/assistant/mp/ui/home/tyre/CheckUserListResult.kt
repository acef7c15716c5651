package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Takes no parameters; the response is returned without checking for errors.
 */
suspend fun TyreViewModel.checkUserListResult(): LuYunResponse<DataUserList> {
    return repository.checkUserList()
}
