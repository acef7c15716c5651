package com.norverex.assistant.mp.ui.home.tyre

/**
 * The map is turned into a request body by mapToRequestBody2, then posted to completeOrReturnback.
 */
suspend fun TyreViewModel.controlWithProgressSubmitRequest(map:HashMap<String, Any>)=repositoryInspect.completeOrReturnback(mapToRequestBody2(map))
