package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProcessWhetherInspect
internal suspend fun InspectViewModel.fetchWhetherInspect(inspectType: String): LuYunResponse<Int> =
    repository.checkProcessWhetherInspect(inspectType)
