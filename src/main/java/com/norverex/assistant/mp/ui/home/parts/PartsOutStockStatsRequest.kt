/*
 * Suspends on getPartsOutStockStats, passing type and then deptId, and returns the repository's
 * result unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

class PartsOutStockStatsRequest(private val model: PartsViewModel,private val type:String, private val deptId: String) {
    suspend fun run() = model.repository.getPartsOutStockStats(type, deptId)
}
