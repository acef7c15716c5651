/*
 * Holds one category label paired with its integer count, both read-only.
 */
package com.norverex.assistant.mp.data.datas

data class ClaimCategoryCount(
    val category: String,
    val count: Int
)
