/*
 * Wraps a daily response: an error flag, category names and the grouped results.
 */
package com.norverex.assistant.mp.data

data class GankDailyResult(
    val category: List<String>,
    val error: Boolean,
    val results: GankDailyData
)
