package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProess
internal suspend fun InspectViewModel.fetchProcessDetails(id: String): LuYunResponse<InspectCategoryDetail> =
    repository.checkProcessDetails(id)
