/*
 * Forwards its five nullable arguments, in order and unchanged, to repository.checkPXTJ_LIST,
 * returning its result.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.fetchSafeListStats(
    deptIds: String?,
    datetype: String?,
    type: String?,
    year: String?,
    mons: String?
) = repository.checkPXTJ_LIST(
    deptIds,
    datetype,
    type,
    year,
    mons
)
