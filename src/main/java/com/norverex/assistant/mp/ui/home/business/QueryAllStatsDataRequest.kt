/*
 * Captures four filter strings at construction and forwards them, in order, to the repository's
 * all-stats query when invoked.
 */
package com.norverex.assistant.mp.ui.home.business

internal class QueryAllStatsDataRequest(
    private val model: BusinessViewModel,
    private val time: String,
    private val type: String,
    private val deptId: String,
    private val vehicleId: String
) {
    suspend operator fun invoke() =
        model.repository.queryStatAllData(time, type, deptId, vehicleId)
}
