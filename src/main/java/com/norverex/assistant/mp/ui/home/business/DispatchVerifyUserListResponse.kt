package com.norverex.assistant.mp.ui.home.business

// 调度审核人列表
suspend fun BusinessViewModel.queryDispatchVerifyUserListResponse() =
    repository.queryVerifyManList()
