package com.norverex.assistant.mp.ui.home.tyre

import okhttp3.RequestBody

/**
 * Approval and return use the same endpoint; the flag in the body decides which happens.
 */
suspend fun TyreViewModel.controlWithProgressRequest(requestBody: RequestBody)=repositoryInspect.completeOrReturnback(requestBody)
