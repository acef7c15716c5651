package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * A null page is passed straight through; this call uses repositorySecurity, not repository.
 */
suspend fun TyreViewModel.fetchTyreCollectList(exchange: String,page:Int?,size:Int): LuYunResponse<TyreCollectData> =
    repositorySecurity.checkTyreCollectList(exchange,page,size)
