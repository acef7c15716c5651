package com.norverex.assistant.mp.ui.home.business

//调度车队列表
suspend fun BusinessViewModel.queryDispatchExecuteTeamResponse() =
    repository.queryDispatchExecuteCarTeam()
