/*
 * Params pass through mapToRequestBody2 before the repository's SG insert call.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun requestSubmitSG(viewModel: SecurityViewModel, params: Map<String, Any?>) =
    viewModel.repository.checkProcessSGInsert(viewModel.mapToRequestBody2(params))
