/*
 * Suspending pass-through that sends date type, date, department id and vehicle id unchanged to
 * the repository's main stats check and returns its result, so it must run in a coroutine.
 */
package com.norverex.assistant.mp.ui.home.inspect

internal suspend fun InspectViewModel.requestInspectStatsMain(dateType: Int,
                                                              date: String,
                                                              deptId: String,
                                                              vehicleId: String) = repository.checkInspectStatsMain(dateType, date, deptId, vehicleId)
