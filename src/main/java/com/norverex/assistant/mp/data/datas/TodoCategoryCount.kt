/*
 * Pairs a category name with a count held as text; only the count can be reassigned.
 */
package com.norverex.assistant.mp.data.datas

data class TodoCategoryCount(
    val category: String,
    var count: String
)
