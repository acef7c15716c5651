/*
 * Suspending pass-through that sends date type, date, department id and vehicle id unchanged to
 * the repository's captain stats check and returns its result, so it must run in a coroutine.
 */
package com.norverex.assistant.mp.ui.home.inspect

internal suspend fun InspectViewModel.requestInspectStatsMainCaptain(dateType: Int,
                                                              date: String,
                                                              deptId: String,
                                                              vehicleId: String) = repository.checkInspectStatsMainCaptain(dateType, date, deptId, vehicleId)
