package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectTurnData
import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProcessTurn
internal suspend fun InspectViewModel.fetchCheckProcessTurn(params: Map<String, Any?>): LuYunResponse<InspectTurnData> =
    repository.checkProcessTurn(params)
