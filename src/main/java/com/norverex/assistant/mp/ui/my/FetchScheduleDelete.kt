/*
 * Suspends while the repository runs checkProcessScheduleDelete for id, returning its result.
 */
package com.norverex.assistant.mp.ui.my

internal suspend fun MyFragViewModel.fetchScheduleDelete(id: String) =
    repository.checkProcessScheduleDelete(id)
