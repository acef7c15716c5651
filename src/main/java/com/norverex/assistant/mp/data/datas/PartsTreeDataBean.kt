/*
 * Wraps a response whose data list holds the top-level parts tree nodes.
 */
package com.norverex.assistant.mp.data.datas

data class PartsTreeDataBean(
    val `data`: List<PartsTreeData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
