/*
 * Immutable pair of dictKey and dictValue strings with value-based equality.
 */
package com.norverex.assistant.mp.data.datas

data class DataTangType(
    val dictKey: String,
    val dictValue: String
)
