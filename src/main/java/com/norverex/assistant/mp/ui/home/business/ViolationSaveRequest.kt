package com.norverex.assistant.mp.ui.home.business

//保存违章记录
suspend fun BusinessViewModel.violationSaveRequest(map: HashMap<String, Any>) =
	repository.violationSave(
		mapToRequestBody2(map)
	)
