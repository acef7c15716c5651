/*
 * Passes its three arguments in order to repository.checkProcessSGGL, returning its result.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.fetchAccidentStats(
    deptIds: String,
    type: String,
    accidentsTime: String
) = repository.checkProcessSGGL(
    deptIds,
    type,
    accidentsTime
)
